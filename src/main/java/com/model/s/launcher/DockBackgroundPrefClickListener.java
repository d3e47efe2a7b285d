/*
 * Opens the dock background settings activity when its preference is clicked, with LauncherSetting
 * as the context and no extras.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.dock.DockBgSettingActivity;

class DockBackgroundPrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DockBackgroundPrefClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        setting.startActivity(new Intent(setting, DockBgSettingActivity.class));
        // False keeps the default click handling running.
        return false;
    }
}
