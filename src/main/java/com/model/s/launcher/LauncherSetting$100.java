package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the folder sub-screen's action bar setup when tapped; the screen is captured at
 * construction and never replaced.
 */
class LauncherSetting$100 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;
    final PreferenceScreen val$folder;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.initDialogActionBar(val$folder);
        return false;
    }

    LauncherSetting$100(LauncherSetting launcherSetting, PreferenceScreen preferencescreen) {
        super();
        this$0 = launcherSetting;
        val$folder = preferencescreen;
    }
}
