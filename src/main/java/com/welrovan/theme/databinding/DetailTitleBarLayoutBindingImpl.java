package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of detail_title_bar_layout.xml, a layout without bound views or variables.
 */
public class DetailTitleBarLayoutBindingImpl extends PlainLayoutBinding {
    public DetailTitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
