/*
 * Shows the newly chosen horizontal margin as the list preference's summary, then returns true so
 * the change is accepted.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.sub.IconListPreference;
import com.model.s10.launcher.R;

class DesktopHorizontalMarginChangeListener implements Preference.OnPreferenceChangeListener {
	final LauncherSetting launcherSetting;
	final IconListPreference pref_desktop_horizontal_margin;

	DesktopHorizontalMarginChangeListener(LauncherSetting setting, IconListPreference iconListPreference) {
		launcherSetting = setting;
		pref_desktop_horizontal_margin = iconListPreference;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		LauncherSetting.GAOnPreferenceChange();
		String[] arr = launcherSetting.getResources().getStringArray(R.array.pref_desktop_margin_entries);
		// The new value must be a decimal string indexing pref_desktop_margin_entries. For
		// example, "2" shows the third entry; a non-numeric string throws NumberFormatException
		// and an index past the array's end throws ArrayIndexOutOfBoundsException.
		pref_desktop_horizontal_margin.setSummary(arr[Integer.parseInt((String) obj)]);
		return true;
	}
}
