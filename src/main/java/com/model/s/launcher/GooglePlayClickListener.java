/*
 * Opens the store listing for the settings screen's own package name through
 * AppUtil.gotoGooglePlay. Returns true, which marks the click as consumed.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.util.AppUtil;

class GooglePlayClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	GooglePlayClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AppUtil.gotoGooglePlay(launcherSetting, launcherSetting.getPackageName());
		return true;
	}
}
