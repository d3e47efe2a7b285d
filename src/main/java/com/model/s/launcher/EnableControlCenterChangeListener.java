/*
 * Rejects turning on setting.pref_enable_control_center when
 * LauncherSetting.showDrawOverPermissionDialogTips(setting) returns true, unchecking it and
 * storing it in tempPreference. The check is skipped when switching off.
 */
package com.model.s.launcher;

import android.preference.Preference;

class EnableControlCenterChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    EnableControlCenterChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
            return true;
        }
        setting.pref_enable_control_center.setChecked(false);
        setting.tempPreference = setting.pref_enable_control_center;
        return false;
    }
}
