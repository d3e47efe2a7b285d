/*
 * Saves the dock app-label switch to SettingData as soon as the user changes it.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class DockAppLabelChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DockAppLabelChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean or the cast throws; returning true lets the preference accept
        // and keep the new value.
        SettingData.setShowDockAppLabel(setting, (Boolean) newValue);
        return true;
    }
}
