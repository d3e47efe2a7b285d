/*
 * On click, runs the shared click hook and then hands the folder text size action to a static
 * helper on LauncherSetting.
 */
package com.model.s.launcher;

import android.preference.Preference;

class FolderTextSizeClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    FolderTextSizeClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed twice and fills both helper arguments.
        LauncherSetting.onFolderTextSizeClick(setting, setting);
        return false;
    }
}
