package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the gesture sub-screen's action bar setup when tapped; the screen is captured at
 * construction and never replaced.
 */
class LauncherSetting$106 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;
    final PreferenceScreen val$gesture;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.initDialogActionBar(val$gesture);
        return false;
    }

    LauncherSetting$106(LauncherSetting launcherSetting, PreferenceScreen preferencescreen) {
        super();
        this$0 = launcherSetting;
        val$gesture = preferencescreen;
    }
}
