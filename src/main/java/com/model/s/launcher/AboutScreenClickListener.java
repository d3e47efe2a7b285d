/*
 * Handles clicks on the about preference screen by calling the shared
 * LauncherSetting.GAOnPreferenceClick hook and then initDialogActionBar on the screen captured at
 * construction.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class AboutScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen about;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.initDialogActionBar(about);
        // False marks the click as not consumed, so the framework's default preference handling
        // still runs.
        return false;
    }

    AboutScreenClickListener(LauncherSetting setting, PreferenceScreen about) {
        super();
        this.setting = setting;
        this.about = about;
    }
}
