/*
 * Opens DisplayPreActivity when the display preference is clicked, launching it for a result so
 * LauncherSetting gets its outcome.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.pref.DisplayPreActivity;

class DisplayPrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(setting, DisplayPreActivity.class);
        // The result comes back to the settings activity tagged with request code 1112.
        setting.startActivityForResult(intent, 1112);
        return false;
    }

    DisplayPrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
