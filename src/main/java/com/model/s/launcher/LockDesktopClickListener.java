/*
 * On a click, stores false through SettingData.setDesktopUnLockDesktop if the lock-desktop
 * checkbox given at construction is checked. An unchecked box writes nothing, so the stored value
 * is left as it was.
 */
package com.model.s.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class LockDesktopClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;
	final CheckBoxPreference pref_desktop_lock_desktop;

	LockDesktopClickListener(LauncherSetting setting, CheckBoxPreference checkBoxPreference) {
		launcherSetting = setting;
		pref_desktop_lock_desktop = checkBoxPreference;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (pref_desktop_lock_desktop.isChecked()) {
			SettingData.setDesktopUnLockDesktop(launcherSetting, false);
		}
		return false;
	}
}
