/*
 * Click handler for the hide-in-full-screen preference that takes no action of its own.
 */
package com.model.s.launcher;

import android.preference.Preference;

class ControlCenterHideInFullScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ControlCenterHideInFullScreenClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        // False leaves the click unhandled, so default preference handling proceeds.
        return false;
    }
}
