/*
 * Starts SearchStyleActivity for a result with code 1111. The result comes back to the settings
 * screen's onActivityResult under that code. The click is not consumed, and no analytics call is
 * made.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

class SearchStyleClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	SearchStyleClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(launcherSetting, SearchStyleActivity.class);
        launcherSetting.startActivityForResult(intent, 1111);
		return false;
	}
}
