/*
 * Opens the launcher settings screen for the listener's launcher, posted with a delay by
 * LauncherSettingButtonClickListener.
 */
package com.model.s.launcher;

class LauncherSettingRunnable implements Runnable {
	final LauncherSettingButtonClickListener clickListener;

	LauncherSettingRunnable(LauncherSettingButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		LauncherSetting.startLauncherSetting(clickListener.launcher);
	}
}
