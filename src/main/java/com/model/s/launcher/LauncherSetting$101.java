package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the theme sub-screen's action bar setup when tapped; the screen is captured at
 * construction and never replaced.
 */
class LauncherSetting$101 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;
    final PreferenceScreen val$theme;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.initDialogActionBar(val$theme);
        return false;
    }

    LauncherSetting$101(LauncherSetting launcherSetting, PreferenceScreen preferencescreen) {
        super();
        this$0 = launcherSetting;
        val$theme = preferencescreen;
    }
}
