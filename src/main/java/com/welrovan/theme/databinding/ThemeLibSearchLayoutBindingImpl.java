package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of theme_lib_search_layout.xml, a layout without bound views or variables.
 */
public class ThemeLibSearchLayoutBindingImpl extends PlainLayoutBinding {
    public ThemeLibSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
