package com.welrovan.theme.store.fragment

import com.solririo.iconshape.IconShape

/**
 * Converts icon shapes to and from the keys the shape list stores.
 */
object Utils {
    fun getIconShapeKey(shape: IconShape): String = shape.key

    fun getIconShapeByKey(key: String): IconShape = IconShape.fromKey(key)
}
