package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of theme_feed_view.xml, a layout without bound views or variables.
 */
public class ThemeFeedViewBindingImpl extends PlainLayoutBinding {
    public ThemeFeedViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
