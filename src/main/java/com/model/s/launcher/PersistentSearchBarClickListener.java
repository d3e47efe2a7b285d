/*
 * On each click, writes the persistent-search-bar checkbox's current state to
 * SettingData.setShowSearchBar, with no analytics call. It reads the checkbox passed at
 * construction, not the clicked preference argument.
 */
package com.model.s.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class PersistentSearchBarClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;
	final CheckBoxPreference pref_persistent_search_bar;

	PersistentSearchBarClickListener(LauncherSetting setting, CheckBoxPreference checkBoxPreference) {
		launcherSetting = setting;
		pref_persistent_search_bar = checkBoxPreference;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (pref_persistent_search_bar.isChecked()) {
			SettingData.setShowSearchBar(launcherSetting, true);
		} else {
			SettingData.setShowSearchBar(launcherSetting, false);
		}
		return false;
	}
}
