/*
 * Picks the hide-apps flow by Utilities.IS_IOS_LAUNCHER. Normally it starts ABCChoseAppsActivity
 * with the stored hidden-apps JSON, the select_app_to_hide prompt and the code 33. When the flag
 * is set, it calls LauncherSetting.onIosHideAppsClick instead.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

class HideAppsClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	HideAppsClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (!Utilities.IS_IOS_LAUNCHER) {
			ABCChoseAppsActivity.startActivityForJsonResult(launcherSetting, SettingData.getHideAppsJson
					(launcherSetting), launcherSetting.getString(R.string.select_app_to_hide), 33);
		} else {
			LauncherSetting.onIosHideAppsClick(launcherSetting, launcherSetting);
		}
		return false;
	}
}
