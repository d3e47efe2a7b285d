package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of wallpaper_preview_bottom_bar_layout.xml, a layout without bound views or variables.
 */
public class WallpaperPreviewBottomBarLayoutBindingImpl extends PlainLayoutBinding {
    public WallpaperPreviewBottomBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
