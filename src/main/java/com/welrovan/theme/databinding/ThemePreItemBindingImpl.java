package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of theme_pre_item.xml, a layout without bound views or variables.
 */
public class ThemePreItemBindingImpl extends PlainLayoutBinding {
    public ThemePreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
