/*
 * Handles the restore-backup preference by running the shared click hook and then having
 * LauncherSetting build and show its restore dialog.
 */
package com.model.s.launcher;

import android.preference.Preference;

class RestoreBackupClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.createRestoreDialog();
        return false;
    }

    RestoreBackupClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
