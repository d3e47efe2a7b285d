/*
 * On click, runs the shared click hook and then hands the dock icon scale action to a static
 * helper on LauncherSetting.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DockIconScaleClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DockIconScaleClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed twice and fills both helper arguments.
        LauncherSetting.onDockIconScaleClick(setting, setting);
        return false;
    }
}
