/*
 * Records the click, then calls LauncherSetting.rate with the settings screen. Returns false.
 */
package com.model.s.launcher;

import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	RateClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting.rate(launcherSetting);
		return false;
	}
}
