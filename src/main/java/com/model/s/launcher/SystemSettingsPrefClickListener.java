/*
 * Handles the system-settings preference by running the shared click hook and passing the settings
 * activity to LauncherSettingUtils.handleSettingClick.
 */
package com.model.s.launcher;

import Utils.LauncherSettingUtils;

import android.preference.Preference;

class SystemSettingsPrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        LauncherSettingUtils.handleSettingClick(setting);
        return false;
    }

    SystemSettingsPrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
