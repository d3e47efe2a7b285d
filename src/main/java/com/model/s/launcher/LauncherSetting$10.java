package com.model.s.launcher;

import Utils.LauncherSettingUtils;

import android.preference.Preference;

/**
 * Click handler that records the click, then hands the settings screen to LauncherSettingUtils;
 * returns false so default handling still runs.
 */
class LauncherSetting$10 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        LauncherSettingUtils.handleSettingClick(this$0);
        return false;
    }

    LauncherSetting$10(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
