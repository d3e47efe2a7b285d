/*
 * Shared base for bindings whose layouts expose nothing. It registers zero observable fields, tags
 * the root with this binding, and requests a first pass that has nothing to set.
 */
package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout without bound views or variables.
 */
public abstract class PlainLayoutBinding extends ViewDataBinding {
    protected PlainLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Tagging the root lets the data binding library find this binding again from the view.
        setRootTag(root);
        invalidateAll();
    }
}
