/*
 * Maps the chosen style to a stored search page. The enhanced, native and google style values
 * become enhanced_search_page, native_search_page and google_search_page. Unknown values store
 * nothing. It always returns false, so the list preference does not save the new value itself.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.s.launcher.setting.data.SettingData;

class SearchStyleChangeListener implements Preference.OnPreferenceChangeListener {
	final LauncherSetting launcherSetting;

	SearchStyleChangeListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		CharSequence charSequence = (CharSequence) newValue;
		if (TextUtils.equals(charSequence, "enhanced_search_style")) {
			SettingData.setDesktopSearchPage(launcherSetting, "enhanced_search_page");
		} else if (TextUtils.equals(charSequence, "native_search_style")) {
			SettingData.setDesktopSearchPage(launcherSetting, "native_search_page");
		} else if (TextUtils.equals(charSequence, "google_search_style")) {
			SettingData.setDesktopSearchPage(launcherSetting, "google_search_page");
		}
		return false;
	}
}
