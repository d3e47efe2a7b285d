/*
 * Handles a tap on a checkbox setting. On Android Oreo or later, when Utilities.isDefaultLauncher
 * reports false, it unchecks the box and opens a dialog. The dialog's message joins a shared
 * lead-in with a part chosen by Build.BRAND. Its positive button calls
 * LauncherSetting.makeDefaultLauncherPre and clears the screen's isUpdateDefaultLauncherSummary
 * flag. DefaultLauncherDismissListener reads that flag when the dialog closes to decide whether to
 * refresh the summary.
 */
package com.model.s.launcher;

import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.util.Slog;
import com.model.s10.launcher.R;

class DefaultLauncherClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DefaultLauncherClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (Utilities.ATLEAST_OREO && !Utilities.isDefaultLauncher(launcherSetting)) {
			CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
			if (checkBoxPreference.isChecked()) {
				// The box is cleared before the dialog appears, so backing out of the dialog
				// leaves it unchecked.
				checkBoxPreference.setChecked(false);
				MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(launcherSetting);
				// Brands are compared case-sensitively with equals. A brand reported as "xiaomi"
				// in lower case falls through to the generic message.
				if (Build.BRAND.equals("Xiaomi")) {
					materialAlertDialogBuilder.setMessage(launcherSetting.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o) +
							launcherSetting.getResources().getString(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg));
				} else if (Build.BRAND.equals("Meizu")) {
					materialAlertDialogBuilder.setMessage(launcherSetting.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o) +
							launcherSetting.getResources().getString(R.string.pref_set_default_launcher_dialog_on_meizu_msg));
				} else if (Build.BRAND.equals("HONOR")) {
					materialAlertDialogBuilder.setMessage(launcherSetting.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o) +
							launcherSetting.getResources().getString(R.string.pref_set_default_launcher_dialog_on_honor_msg));
				} else {
					materialAlertDialogBuilder.setMessage(launcherSetting.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o) +
							launcherSetting.getResources().getString(R.string.pref_set_default_launcher_dialog_on_msg));
				}
				materialAlertDialogBuilder.setTitle(R.string.pref_set_default_launcher_title).
						setPositiveButton(R.string.pref_set_default_launcher_title, (dialog, which) -> {
							Slog.logdebug("default_launcher", "default_launcher1");
							try {
								LauncherSetting.makeDefaultLauncherPre(launcherSetting);
								// Clearing the flag makes the dismiss listener skip
								// setDefaultLauncherSummary for this close. If
								// makeDefaultLauncherPre throws, the exception is dropped, the
								// flag stays true, and the summary is refreshed when the dialog
								// closes.
								launcherSetting.isUpdateDefaultLauncherSummary = false;
								dialog.dismiss();
							} catch (Exception ignored) {
							}

						}).setOnDismissListener(new DefaultLauncherDismissListener(this)).show();
			}
		}
		// Returning false marks the click as not consumed.
		return false;
	}
}
