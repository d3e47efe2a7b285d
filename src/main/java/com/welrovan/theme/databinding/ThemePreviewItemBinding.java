/*
 * Holds the icon and title views of theme_preview_item.xml as final fields that a subclass sets
 * once through the constructor.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout theme_preview_item.xml, one app icon of the theme preview.
 */
public abstract class ThemePreviewItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * localFieldCount passes to ViewDataBinding; ThemePreviewItemBindingImpl passes 0, since the
     * layout has no variables.
     */
    protected ThemePreviewItemBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView icon,
            TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
