package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of wallpaper_latest_view_list.xml, a layout without bound views or variables.
 */
public class WallpaperLatestViewListBindingImpl extends PlainLayoutBinding {
    public WallpaperLatestViewListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
