/*
 * Records the click. When the screen's isCharge flag is set, it shows the prime_user string as a
 * toast; duration 0 is Toast.LENGTH_SHORT. Otherwise it opens ABCPrimeFeaturesPrefActivity.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.widget.Toast;

import com.model.s10.launcher.R;

class PrimeFeaturesClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	PrimeFeaturesClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (launcherSetting.isCharge) {
			Toast.makeText(launcherSetting, R.string.prime_user, 0).show();
		} else {
			ABCPrimeFeaturesPrefActivity.startActivity(launcherSetting);
		}
		return false;
	}
}
