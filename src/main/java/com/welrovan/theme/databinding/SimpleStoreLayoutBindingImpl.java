package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of simple_store_layout.xml, a layout without bound views or variables.
 */
public class SimpleStoreLayoutBindingImpl extends PlainLayoutBinding {
    public SimpleStoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
