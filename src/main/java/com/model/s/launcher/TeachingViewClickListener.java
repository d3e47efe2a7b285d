/*
 * Records the click, sets the show-teaching-view flag through SettingData, and closes the settings
 * screen with finish().
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class TeachingViewClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	TeachingViewClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		SettingData.setIsShowTeachingView(launcherSetting, true);
		launcherSetting.finish();
		return false;
	}
}
