/*
 * Click handler for the theme preference screen: after the shared click hook, it passes the screen
 * captured at construction to initDialogActionBar on the settings activity.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class ThemeScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen theme;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.initDialogActionBar(theme);
        // Returning false lets default click handling continue.
        return false;
    }

    ThemeScreenClickListener(LauncherSetting setting, PreferenceScreen theme) {
        super();
        this.setting = setting;
        this.theme = theme;
    }
}
