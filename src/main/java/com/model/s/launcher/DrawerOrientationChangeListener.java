/*
 * When the drawer orientation changes, this turns the drawer transition-effect preference on or
 * off.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DrawerOrientationChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DrawerOrientationChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // The comparison is exact and case-sensitive: "Horizontal" enables the transition-effect
        // preference, and "Vertical" disables it.
        setting.pref_drawer_transition_effect.setEnabled(newValue.toString().equals("Horizontal"));
        return true;
    }
}
