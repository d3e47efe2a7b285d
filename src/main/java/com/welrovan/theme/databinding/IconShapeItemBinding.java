/*
 * Holds the one view of icon_shape_item.xml that code reaches, a RadioButton, as a final field
 * that a subclass sets once through the constructor.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout icon_shape_item.xml, one entry of the icon shape list.
 */
public abstract class IconShapeItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton shapeTitle;

    /**
     * localFieldCount passes straight to ViewDataBinding; IconShapeItemBindingImpl passes 0.
     */
    protected IconShapeItemBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            RadioButton shapeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.shapeTitle = shapeTitle;
    }
}
