package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.notificationbadge.DefaultBadgeAppsActivity;

/**
 * Opens the default badge apps list after recording the click; returns false so default handling
 * still runs.
 */
class LauncherSetting$105 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        DefaultBadgeAppsActivity.startActivity(this$0);
        return false;
    }

    LauncherSetting$105(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
