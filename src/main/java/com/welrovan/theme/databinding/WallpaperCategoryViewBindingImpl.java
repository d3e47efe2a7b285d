package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of wallpaper_category_view.xml, a layout without bound views or variables.
 */
public class WallpaperCategoryViewBindingImpl extends PlainLayoutBinding {
    public WallpaperCategoryViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
