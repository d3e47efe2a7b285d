/*
 * Opens the control-center controls settings screen when its preference is clicked, and passes the
 * current night-mode setting along as an extra.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

import settings.ControlCenterControlsSetting;

class ControlCenterControlsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ControlCenterControlsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {

        Boolean bDark = SettingData.getNightModeEnable(setting);
        Intent intent = new Intent(setting, ControlCenterControlsSetting.class);
        intent.putExtra("isDark", bDark);
        intent.addFlags(268435456);
        setting.startActivity(intent);

        // Returning false marks the click as unhandled, so the preference's default click handling
        // still runs.
        return false;
    }
}
