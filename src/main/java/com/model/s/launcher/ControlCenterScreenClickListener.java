/*
 * Click handler for the control center preference screen: it runs the shared
 * LauncherSetting.GAOnPreferenceClick hook, then asks the settings activity to prepare the dialog
 * action bar for that screen.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class ControlCenterScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen controlCenter;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Uses the screen stored at construction, not the clicked preference argument.
        setting.initDialogActionBar(controlCenter);
        return false;
    }

    ControlCenterScreenClickListener(LauncherSetting setting, PreferenceScreen controlCenter) {
        super();
        this.setting = setting;
        this.controlCenter = controlCenter;
    }
}
