/*
 * On every click, copies the dark-status-icon checkbox's state into
 * SettingData.setDesktopStatusDarkIcon. If this listener is set on that same box, the framework
 * has already toggled it, so the stored value matches what is shown.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class StatusDarkIconClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	StatusDarkIconClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (launcherSetting.pref_desktop_status_dark_icon.isChecked()) {
			SettingData.setDesktopStatusDarkIcon(launcherSetting, true);
		} else {
			SettingData.setDesktopStatusDarkIcon(launcherSetting, false);
		}
		return false;
	}
}
