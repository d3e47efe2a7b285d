/*
 * Records the click, then reads the transparent-status-bar clone checkbox. The isChecked result is
 * not used, so the analytics call is the only lasting effect.
 */
package com.model.s.launcher;

import android.preference.Preference;

class TransparentStatusBarClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	TransparentStatusBarClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		launcherSetting.pref_desktop_transparent_status_bar_clone.isChecked();
		return false;
	}
}
