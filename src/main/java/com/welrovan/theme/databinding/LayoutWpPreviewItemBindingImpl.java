package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_wp_preview_item.xml, a layout without bound views or variables.
 */
public class LayoutWpPreviewItemBindingImpl extends PlainLayoutBinding {
    public LayoutWpPreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
