/*
 * Handles a click on the missed-call badge preference. When the static
 * LauncherSetting.mMissedCallCount checkbox is checked, it is unchecked and the notification-app
 * chooser opens with the package list saved under the missed-call key.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.s.launcher.setting.data.SettingData;

class MissedCallBadgeClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        if (LauncherSetting.mMissedCallCount.isChecked()) {
            LauncherSetting.mMissedCallCount.setChecked(false);
            // The same key string selects the saved package list and is passed to the chooser, so
            // the two refer to the same setting.
            ABCChoseNotificationAppActivity.startActivity(setting, SettingData.getNotificationAppsPkg(setting, "pref_more_missed_call_count_string"), "pref_more_missed_call_count_string");
        }
        return false;
    }

    MissedCallBadgeClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
