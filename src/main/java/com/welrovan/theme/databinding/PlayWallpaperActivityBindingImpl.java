package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of play_wallpaper_activity.xml, a layout without bound views or variables.
 */
public class PlayWallpaperActivityBindingImpl extends PlainLayoutBinding {
    public PlayWallpaperActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
