package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of set_wallpaper_activity.xml, a layout without bound views or variables.
 */
public class SetWallpaperActivityBindingImpl extends PlainLayoutBinding {
    public SetWallpaperActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
