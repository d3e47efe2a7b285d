/*
 * Records the click, then delegates the desktop options tap to
 * LauncherSetting.onDesktopOptionClick with the settings screen as both arguments. Returns false.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DesktopOptionClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DesktopOptionClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting.onDesktopOptionClick(launcherSetting, launcherSetting);
		return false;
	}
}
