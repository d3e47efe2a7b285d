/*
 * Finds the seventeen views of theme_preview_config_layout.xml by id once, when the binding is
 * built, and passes them to ThemePreviewConfigLayoutBinding. The static table gives each id an
 * array slot, and mapBindings fills an array with the views it finds. The private constructor then
 * casts each slot to its field's type.
 */
package com.welrovan.theme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.model.s10.launcher.R;

/**
 * Binding of theme_preview_config_layout.xml: finds its views; the layout has no variables.
 */
public class ThemePreviewConfigLayoutBindingImpl extends ThemePreviewConfigLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 17 follow the order of the parent constructor's parameters. Changing a number
        // here needs the same change to the cast at that index below, otherwise a view lands in
        // the wrong field or fails its cast.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.clear_icons, 3);
        // The view with id cover_by_theme fills closeAdaptive, and all_apps_radio fills
        // openAdaptive, so both ids must name RadioButtons.
        sViewsWithIds.put(R.id.cover_by_theme, 4);
        sViewsWithIds.put(R.id.hero, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.all_apps_radio, 8);
        sViewsWithIds.put(R.id.page_indicator, 9);
        sViewsWithIds.put(R.id.pick_color, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.seekbar, 12);
        sViewsWithIds.put(R.id.shapes, 13);
        sViewsWithIds.put(R.id.state_default, 14);
        sViewsWithIds.put(R.id.state_off, 15);
        sViewsWithIds.put(R.id.state_on, 16);
        sViewsWithIds.put(R.id.stroke, 17);
    }

    public ThemePreviewConfigLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indexes 0 through 17, the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ThemePreviewConfigLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, because the layout has no variables.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (Button) bindings[3], (RadioButton) bindings[4], (LinearLayout) bindings[5], (RadioGroup) bindings[6], (RecyclerView) bindings[7], (RadioButton) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10], (Button) bindings[11], (SeekBar) bindings[12], (ViewPager2) bindings[13], (RadioButton) bindings[14], (RadioButton) bindings[15], (RadioButton) bindings[16], (RadioGroup) bindings[17]);
        setRootTag(root);
        invalidateAll();
    }
}
