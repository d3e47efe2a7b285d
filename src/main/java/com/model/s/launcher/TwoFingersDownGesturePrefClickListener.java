/*
 * Opens the app chooser for the two-finger swipe-down gesture preference and identifies that
 * preference by its own key, with 0 as the last argument.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.gesture.AppChooserActivity;

class TwoFingersDownGesturePrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The key is read from the clicked preference at click time.
        AppChooserActivity.showAppChooserActivity(setting, preference.getKey(), 0);
        return false;
    }

    TwoFingersDownGesturePrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
