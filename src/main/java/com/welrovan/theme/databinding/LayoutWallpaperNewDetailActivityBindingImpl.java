/*
 * Binds layout_wallpaper_new_detail_activity.xml by handing its root to PlainLayoutBinding, which
 * tags the root and requests a first binding pass; no views are looked up.
 */
package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_wallpaper_new_detail_activity.xml, a layout without bound views or variables.
 */
public class LayoutWallpaperNewDetailActivityBindingImpl extends PlainLayoutBinding {
    public LayoutWallpaperNewDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
