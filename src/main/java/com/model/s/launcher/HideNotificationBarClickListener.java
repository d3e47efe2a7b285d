/*
 * Puts a confirmation in front of hiding the notification bar. When the tap leaves the box
 * checked, a notice dialog opens and the box is unchecked at once. Confirming passes this box and
 * the dark-status-icon box to LauncherSetting.onHideNotificationBarConfirm. When the box ends up
 * unchecked on API 23 or later, the dark-status-icon box is re-enabled if it exists.
 */
package com.model.s.launcher;

import android.app.Activity;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s10.launcher.R;

class HideNotificationBarClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	HideNotificationBarClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (launcherSetting.pref_desktop_hide_notification_bar.isChecked()) {
			LauncherSetting setting = launcherSetting;
			Activity activity = launcherSetting;
			// Both preferences and the activity are captured in locals for the confirm lambda.
			CheckBoxPreference checkBoxPreference = launcherSetting.pref_desktop_hide_notification_bar;
			CheckBoxPreference checkBoxPreference2 = launcherSetting.pref_desktop_status_dark_icon;
			if (setting == null) {
				throw null;
			}
			new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.notice).
                            setMessage(R.string.pref_notices_dialog_content).
                            setPositiveButton(R.string.confirm, (dialogInterface, i) -> LauncherSetting.onHideNotificationBarConfirm(activity, checkBoxPreference, checkBoxPreference2, dialogInterface, i)).
                            setNegativeButton(R.string.cancel, null).show();
			// show() does not block, so this line runs before the user answers. Cancelling
			// therefore leaves the bar setting off.
			launcherSetting.pref_desktop_hide_notification_bar.setChecked(false);
		} else if (Build.VERSION.SDK_INT >= 23 && launcherSetting.pref_desktop_status_dark_icon != null) {
			launcherSetting.pref_desktop_status_dark_icon.setEnabled(true);
		}
		return false;
	}
}
