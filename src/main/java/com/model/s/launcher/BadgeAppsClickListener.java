/*
 * Handles a click on the badge-apps preference: after the shared click hook, it opens
 * DefaultBadgeAppsActivity with the settings activity as the launching context.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.notificationbadge.DefaultBadgeAppsActivity;

class BadgeAppsClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        DefaultBadgeAppsActivity.startActivity(setting);
        // Returning false leaves the click unconsumed for the framework's default handling.
        return false;
    }

    BadgeAppsClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
