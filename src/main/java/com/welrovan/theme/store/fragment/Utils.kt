package com.welrovan.theme.store.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solririo.iconshape.IconShape

/**
 * Converts icon shapes to and from the keys the shape list stores.
 */
object Utils {
    fun getIconShapeKey(shape: IconShape): String = shape.key

    fun getIconShapeByKey(key: String): IconShape = IconShape.fromKey(key)
}

/** The activity this fragment is attached to. */
val Fragment.lifecycleActivity: FragmentActivity
    get() = requireActivity()
