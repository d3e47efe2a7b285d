package com.model.s.launcher;

import android.preference.Preference;

/**
 * Click handler that opens the shared icon scale dialog for the drawer icon scale preference.
 */
class DrawerIconScaleClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DrawerIconScaleClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		// The setting is passed twice, as the owner and as the context.
		LauncherSetting.onIconScaleClick(launcherSetting, launcherSetting, launcherSetting.pref_drawer_icon_scale);
		return false;
	}
}
