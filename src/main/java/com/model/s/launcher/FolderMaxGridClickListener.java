/*
 * On click, runs the shared click hook and then has LauncherSetting open its dialog for choosing
 * the maximum folder grid size.
 */
package com.model.s.launcher;

import android.preference.Preference;

class FolderMaxGridClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    FolderMaxGridClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is both the receiver of the call and its argument.
        setting.createMaxFolderGridNumberPickerDialog(setting);
        return false;
    }
}
