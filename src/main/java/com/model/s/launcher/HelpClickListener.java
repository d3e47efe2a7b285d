/*
 * Records the click, then starts HelpActivity from the settings screen. It passes two integer
 * extras, show_or_hide_title and switch_webview_select, with the values given here. The click is
 * not consumed.
 */
package com.model.s.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.util.HelpActivity;

class HelpClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	HelpClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		Context context = launcherSetting;
		Intent intent = new Intent(launcherSetting, HelpActivity.class);
		intent.putExtra("show_or_hide_title", 101);
		intent.putExtra("switch_webview_select", 205);
		context.startActivity(intent);
		return false;
	}
}
