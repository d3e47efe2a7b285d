/*
 * Handles a click on the unread Gmail badge preference. When the static
 * LauncherSetting.mUnreadGmailCount checkbox is checked, it is unchecked and the notification-app
 * chooser opens with the packages saved under the Gmail count key.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.s.launcher.setting.data.SettingData;

class UnreadGmailBadgeClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        if (LauncherSetting.mUnreadGmailCount.isChecked()) {
            LauncherSetting.mUnreadGmailCount.setChecked(false);
            // One key string both looks up the saved package list and is handed to the chooser, so
            // both refer to the same setting.
            ABCChoseNotificationAppActivity.startActivity(setting, SettingData.getNotificationAppsPkg(setting, "pref_more_unread_gmail_count_string"), "pref_more_unread_gmail_count_string");
        }
        return false;
    }

    UnreadGmailBadgeClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
