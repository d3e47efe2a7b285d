/*
 * On click, runs the shared click hook and then hands the drawer grid action to a static helper on
 * LauncherSetting.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DrawerGridClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerGridClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed twice and fills both helper arguments.
        LauncherSetting.onDrawerGridClick(setting, setting);
        return false;
    }
}
