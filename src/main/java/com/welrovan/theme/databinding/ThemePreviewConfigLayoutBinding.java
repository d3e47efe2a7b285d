/*
 * Holds the seventeen views of theme_preview_config_layout.xml that code reaches, as final fields
 * set once through the constructor. ThemePreviewConfigLayoutBindingImpl finds the views by id and
 * passes them in, so this class does no lookup itself. The fields mix buttons, radio buttons,
 * radio groups, a seek bar, a RecyclerView and a ViewPager2.
 */
package com.welrovan.theme.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the layout theme_preview_config_layout.xml, the theme icon settings screen.
 */
public abstract class ThemePreviewConfigLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button clearIcons;

    /**
     * ThemePreviewConfigLayoutBindingImpl fills this from the view with id cover_by_theme.
     */
    @NonNull
    public final RadioButton closeAdaptive;

    @NonNull
    public final LinearLayout hero;

    /**
     * This is a RadioGroup view found by id R.id.layout, not a layout resource.
     */
    @NonNull
    public final RadioGroup layout;

    @NonNull
    public final RecyclerView list;

    /**
     * ThemePreviewConfigLayoutBindingImpl fills this from the view with id all_apps_radio.
     */
    @NonNull
    public final RadioButton openAdaptive;

    @NonNull
    public final LinearLayout pageIndicator;

    @NonNull
    public final ImageView pickColor;

    @NonNull
    public final Button save;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final ViewPager2 shapes;

    @NonNull
    public final RadioButton stateDefault;

    @NonNull
    public final RadioButton stateOff;

    @NonNull
    public final RadioButton stateOn;

    @NonNull
    public final RadioGroup stroke;

    /**
     * The views arrive in the same order as the fields. ThemePreviewConfigLayoutBindingImpl passes
     * them from bindings[1] through bindings[17], so any new parameter must be added in both
     * places at the same position.
     */
    protected ThemePreviewConfigLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView back,
            Button cancel,
            Button clearIcons,
            RadioButton closeAdaptive,
            LinearLayout hero,
            RadioGroup layout,
            RecyclerView list,
            RadioButton openAdaptive,
            LinearLayout pageIndicator,
            ImageView pickColor,
            Button save,
            SeekBar seekbar,
            ViewPager2 shapes,
            RadioButton stateDefault,
            RadioButton stateOff,
            RadioButton stateOn,
            RadioGroup stroke) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.cancel = cancel;
        this.clearIcons = clearIcons;
        this.closeAdaptive = closeAdaptive;
        this.hero = hero;
        this.layout = layout;
        this.list = list;
        this.openAdaptive = openAdaptive;
        this.pageIndicator = pageIndicator;
        this.pickColor = pickColor;
        this.save = save;
        this.seekbar = seekbar;
        this.shapes = shapes;
        this.stateDefault = stateDefault;
        this.stateOff = stateOff;
        this.stateOn = stateOn;
        this.stroke = stroke;
    }
}
