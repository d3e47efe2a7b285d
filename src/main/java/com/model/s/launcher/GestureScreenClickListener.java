/*
 * Click handler for the gesture preference screen: it runs the shared click hook and then has the
 * settings activity set up the dialog action bar for the stored screen.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class GestureScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen gesture;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.initDialogActionBar(gesture);
        // Returning false lets the framework's default click handling continue.
        return false;
    }

    GestureScreenClickListener(LauncherSetting setting, PreferenceScreen gesture) {
        super();
        this.setting = setting;
        this.gesture = gesture;
    }
}
