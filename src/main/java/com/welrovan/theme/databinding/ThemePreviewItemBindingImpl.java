/*
 * Finds the icon and title views of theme_preview_item.xml by id once, when the binding is built,
 * and passes them in order to ThemePreviewItemBinding.
 */
package com.welrovan.theme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.model.s10.launcher.R;

/**
 * Binding of theme_preview_item.xml: finds its views; the layout has no variables.
 */
public class ThemePreviewItemBindingImpl extends ThemePreviewItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers must match the indexes cast in the private constructor: 1 is the
        // ImageView and 2 is the TextView.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ThemePreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 3 covers slots 0 to 2; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThemePreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // Tags the root so the data binding library can find this binding again from the view.
        setRootTag(root);
        invalidateAll();
    }
}
