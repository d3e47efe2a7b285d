package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.android.colorpicker.ColorPickerPreference;

/**
 * Keeps two drawer preferences in step with the chosen transition animation: the pages-as-cards
 * switch and the icon label color.
 */
class DrawerTransitionAnimationChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    DrawerTransitionAnimationChangeListener(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // TextUtils.equals tolerates a null value, which counts as not "Circle".
        boolean isCircle = TextUtils.equals((CharSequence) newValue, "Circle");
        // Either preference may be null, so each one is updated only when it exists.
        if (this.this$0.pref_drawer_show_pages_as_cards != null) {
            this.this$0.pref_drawer_show_pages_as_cards.setChecked(isCircle);
        }
        if (this.this$0.pref_drawer_icon_label_color != null) {
            ColorPickerPreference colorPickerPreference = this.this$0.pref_drawer_icon_label_color;
            // For example, choosing "Circle" checks the cards switch and sets black labels, and
            // any other value unchecks the switch and sets white labels.
            int color = isCircle ? this.this$0.getResources().getColor(android.R.color.black) : this.this$0.getResources().getColor(android.R.color.white);
            colorPickerPreference.setColor(color);
        }
        return true;
    }
}
