/*
 * Accepts only launcher_model_normal, launcher_model_s10 and launcher_model_ios. For these it sets
 * the static mRestartLauncher flag and calls SettingData.switchLauncherModel. Any other value
 * returns false, including null, because TextUtils.equals(null, x) is false for these strings. A
 * false return leaves the preference's stored value unchanged.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.s.launcher.setting.data.SettingData;

class LauncherModelChangeListener implements Preference.OnPreferenceChangeListener {
	final LauncherSetting launcherSetting;

	LauncherModelChangeListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		boolean isKnownModel;
		CharSequence charSequence = (CharSequence) obj;
		if (TextUtils.equals(charSequence, "launcher_model_normal") ||
				TextUtils.equals(charSequence, "launcher_model_s10") ||
				TextUtils.equals(charSequence, "launcher_model_ios")) {
			isKnownModel = true;
		} else {
			isKnownModel = false;
		}
		if (isKnownModel) {
			LauncherSetting.mRestartLauncher = true;
			SettingData.switchLauncherModel(launcherSetting, (String) obj);
		}
		return isKnownModel;
	}
}
