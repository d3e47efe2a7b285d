package com.model.s.launcher;

import android.preference.Preference;

/**
 * Opens the restore-backup dialog after recording the click.
 */
class LauncherSetting$15 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.createRestoreDialog();
        return false;
    }

    LauncherSetting$15(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
