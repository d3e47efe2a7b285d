/*
 * On click, runs the shared click hook and then calls LauncherSetting's static help helper with
 * the activity.
 */
package com.model.s.launcher;

import android.preference.Preference;

class HelpFeedbackClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    HelpFeedbackClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        LauncherSetting.helpIntent(setting);
        // False keeps the default click handling running.
        return false;
    }
}
