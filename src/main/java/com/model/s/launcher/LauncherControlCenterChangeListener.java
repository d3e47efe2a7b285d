/*
 * Vetoes switching the control center on while LauncherSetting.showDrawOverPermissionDialogTips
 * returns true; switching it off is always accepted.
 */
package com.model.s.launcher;

import android.preference.Preference;

class LauncherControlCenterChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    LauncherControlCenterChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
            return true;
        }
        // The switch is unchecked and kept as tempPreference, and returning false stops the
        // preference from saving true.
        setting.pref_launcher_control_center.setChecked(false);
        setting.tempPreference = setting.pref_launcher_control_center;
        return false;
    }
}
