/*
 * On click, runs the shared click hook and then asks LauncherSetting's static icon-scale helper to
 * act on the folder icon scale preference.
 */
package com.model.s.launcher;

import android.preference.Preference;

class FolderIconScaleClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    FolderIconScaleClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The same helper can serve other preferences, so the folder preference is passed
        // explicitly as the third argument.
        LauncherSetting.onIconScaleClick(setting, setting, setting.pref_folder_icon_scale);
        return false;
    }
}
