/*
 * On click, runs the shared click hook and then hands the dock width margin action to a static
 * helper on LauncherSetting.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DockWidthMarginClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DockWidthMarginClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed twice and fills both helper arguments.
        LauncherSetting.onDockWidthMarginClick(setting, setting);
        return false;
    }
}
