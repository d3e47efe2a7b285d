/*
 * When the dock icon count changes, this resets the dock width margin if the new count is large.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class DockIconsChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DockIconsChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // The value arrives as a string: "7" parses to 7 and forces the margin to "0", while "5"
        // leaves it as it is. Non-numeric text throws.
        if (Integer.parseInt((String) newValue) >= 7) {
            SettingData.setDockWidthMargin(setting, "0");
        }
        return true;
    }
}
