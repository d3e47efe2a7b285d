/*
 * Shows the newly chosen vertical margin as the list preference's summary. It reads the same
 * entries array as the horizontal margin listener, then returns true so the change is accepted.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.sub.IconListPreference;
import com.model.s10.launcher.R;

class DesktopVerticalMarginChangeListener implements Preference.OnPreferenceChangeListener {
	final LauncherSetting launcherSetting;
	final IconListPreference pref_desktop_vertical_margin;

	DesktopVerticalMarginChangeListener(LauncherSetting setting, IconListPreference iconListPreference) {
		launcherSetting = setting;
		pref_desktop_vertical_margin = iconListPreference;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		LauncherSetting.GAOnPreferenceChange();
		String[] arr = launcherSetting.getResources().getStringArray(R.array.pref_desktop_margin_entries);
		// The value is parsed as an index into the entries array, so "0" selects the first entry.
		// Non-numeric text throws NumberFormatException; an index past the end throws
		// ArrayIndexOutOfBoundsException.
		pref_desktop_vertical_margin.setSummary(arr[Integer.parseInt((String) obj)]);
		return true;
	}
}
