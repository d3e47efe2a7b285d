/*
 * Finds the radio button of icon_shape_item.xml by id once, when the binding is built, and hands
 * it to IconShapeItemBinding.
 */
package com.welrovan.theme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.model.s10.launcher.R;

/**
 * Binding of icon_shape_item.xml: finds its views; the layout has no variables.
 */
public class IconShapeItemBindingImpl extends IconShapeItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.shape_title goes to slot 1 of the array mapBindings returns, which is the slot the
        // private constructor reads.
        sViewsWithIds.put(R.id.shape_title, 1);
    }

    public IconShapeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 2 covers slots 0 and 1; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private IconShapeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, because the layout has no variables.
        super(bindingComponent, root, 0, (RadioButton) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
