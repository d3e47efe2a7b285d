package com.welrovan.theme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of mine_tab_activity.xml, a layout without bound views or variables.
 */
public class MineTabActivityBindingImpl extends PlainLayoutBinding {
    public MineTabActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
