package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of theme_latest_view_item.xml, a layout without bound views or variables.
 */
public class ThemeLatestViewItemBindingImpl extends PlainLayoutBinding {
    public ThemeLatestViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
