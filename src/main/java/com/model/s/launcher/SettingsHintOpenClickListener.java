/*
 * Opens the launcher settings from the settings hint dialog, then dismisses that dialog.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;

class SettingsHintOpenClickListener implements View.OnClickListener {
	final Launcher launcher;
	final MaterialDialog dialog;

	SettingsHintOpenClickListener(Launcher launcher, MaterialDialog dialog) {
		this.launcher = launcher;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		LauncherSetting.startLauncherSetting(launcher);
		dialog.dismiss();
	}
}
