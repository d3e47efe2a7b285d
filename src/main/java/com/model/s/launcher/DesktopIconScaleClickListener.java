/*
 * Records the click, then passes the desktop icon scale preference to
 * LauncherSetting.onIconScaleClick. DrawerIconScaleClickListener uses the same routine with the
 * drawer preference. The click is not consumed.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DesktopIconScaleClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DesktopIconScaleClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting.onIconScaleClick(launcherSetting, launcherSetting, launcherSetting.pref_desktop_icon_scale);
		return false;
	}
}
