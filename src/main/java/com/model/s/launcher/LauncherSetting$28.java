package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.s.launcher.setting.data.SettingData;

class LauncherSetting$28 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Only a checked Gmail badge opens the picker; it is unchecked first, and the picker gets
        // the current packages and the key.
        if (LauncherSetting.mUnreadGmailCount.isChecked()) {
            LauncherSetting.mUnreadGmailCount.setChecked(false);
            ABCChoseNotificationAppActivity.startActivity(this$0, SettingData.getNotificationAppsPkg(this$0, "pref_more_unread_gmail_count_string"), "pref_more_unread_gmail_count_string");
        }
        return false;
    }

    LauncherSetting$28(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
