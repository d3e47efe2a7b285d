/*
 * Records the click through GAOnPreferenceClick, then hands the desktop icon option tap to
 * LauncherSetting.onDesktopIconOptionClick, passing the settings screen as both arguments. Returns
 * false, so the click is not consumed.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DesktopIconOptionClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DesktopIconOptionClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting.onDesktopIconOptionClick(launcherSetting, launcherSetting);
		return false;
	}
}
