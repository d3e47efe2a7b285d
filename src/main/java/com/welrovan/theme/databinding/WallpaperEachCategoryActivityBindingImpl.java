package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of wallpaper_each_category_activity.xml, a layout without bound views or variables.
 */
public class WallpaperEachCategoryActivityBindingImpl extends PlainLayoutBinding {
    public WallpaperEachCategoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
