package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the control center sub-screen's action bar setup when tapped; the screen is captured at
 * construction and never replaced.
 */
class LauncherSetting$102 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;
    final PreferenceScreen val$control_center;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.initDialogActionBar(val$control_center);
        return false;
    }

    LauncherSetting$102(LauncherSetting launcherSetting, PreferenceScreen preferencescreen) {
        super();
        this$0 = launcherSetting;
        val$control_center = preferencescreen;
    }
}
