/*
 * Handles a click on the unread SMS badge preference. When the static
 * LauncherSetting.mUnreadSMSCount checkbox is checked, it is unchecked and the notification-app
 * chooser opens with the packages saved under the SMS count key.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.s.launcher.setting.data.SettingData;

class UnreadSmsBadgeClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        if (LauncherSetting.mUnreadSMSCount.isChecked()) {
            LauncherSetting.mUnreadSMSCount.setChecked(false);
            // The same key string selects the saved packages and is passed to the chooser, keeping
            // both on the same setting.
            ABCChoseNotificationAppActivity.startActivity(setting, SettingData.getNotificationAppsPkg(setting, "pref_more_unread_sms_count_string"), "pref_more_unread_sms_count_string");
        }
        return false;
    }

    UnreadSmsBadgeClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
