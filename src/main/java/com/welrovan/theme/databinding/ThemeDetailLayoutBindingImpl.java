package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of theme_detail_layout.xml, a layout without bound views or variables.
 */
public class ThemeDetailLayoutBindingImpl extends PlainLayoutBinding {
    public ThemeDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
