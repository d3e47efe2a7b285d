/*
 * Keeps the show-notification box off until notification access exists. When the tap leaves it
 * checked and MultiUserUtil reports the listener service disabled, it opens showNotificationDialog
 * and unchecks the box. In every other case the checked state stands.
 */
package com.model.s.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.model.s.launcher.util.MultiUserUtil;

class NotificationClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	NotificationClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (launcherSetting.pref_desktop_show_notification.isChecked() && !MultiUserUtil.isNotificationListenerServiceEnabled(launcherSetting)) {
			LauncherSetting setting = launcherSetting;
			CheckBoxPreference checkBoxPreference = launcherSetting.pref_desktop_show_notification;
			launcherSetting.showNotificationDialog(setting);
			launcherSetting.pref_desktop_show_notification.setChecked(false);
		}
		return false;
	}
}
