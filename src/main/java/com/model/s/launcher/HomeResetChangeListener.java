/*
 * Sets isUpdateDefaultLauncherSummary so the next close of the default-launcher dialog refreshes
 * the summary. Then it calls HomeReset.resetHome and accepts the change.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.liblauncher.launcherguide.HomeReset;

class HomeResetChangeListener implements Preference.OnPreferenceChangeListener {
	final LauncherSetting launcherSetting;

	HomeResetChangeListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		LauncherSetting.GAOnPreferenceChange();
		launcherSetting.isUpdateDefaultLauncherSummary = true;
		HomeReset.resetHome(launcherSetting);
		return true;
	}
}
