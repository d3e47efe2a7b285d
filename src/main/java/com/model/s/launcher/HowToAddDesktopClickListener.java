/*
 * Records the click and shows a message-only dialog with the how-to-add-desktop title and content.
 * The dialog has no buttons.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s10.launcher.R;

class HowToAddDesktopClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	HowToAddDesktopClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting setting = launcherSetting;
		if (setting == null) {
			// throw null raises a NullPointerException when the screen reference is missing,
			// before any dialog is built.
			throw null;
		}
		new MaterialAlertDialogBuilder(setting).
                    setTitle(R.string.pref_desktop_how_to_add_desktop_title).
                    setMessage(R.string.pref_desktop_how_to_add_desktop_content).show();
		return false;
	}
}
