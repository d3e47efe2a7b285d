package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens the "more" sub-screen's action bar setup when tapped; the screen is captured at
 * construction and never replaced.
 */
class LauncherSetting$107 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;
    final PreferenceScreen val$more;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        this$0.initDialogActionBar(val$more);
        return false;
    }

    LauncherSetting$107(LauncherSetting launcherSetting, PreferenceScreen preferencescreen) {
        super();
        this$0 = launcherSetting;
        val$more = preferencescreen;
    }
}
