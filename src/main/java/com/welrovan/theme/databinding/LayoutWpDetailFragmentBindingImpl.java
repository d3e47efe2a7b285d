package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_wp_detail_fragment.xml, a layout without bound views or variables.
 */
public class LayoutWpDetailFragmentBindingImpl extends PlainLayoutBinding {
    public LayoutWpDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
