package com.model.s.launcher;

/**
 * Opens launcher settings when posted.
 */
class LauncherSettingRunnable implements Runnable {
	final LauncherSettingButtonClickListener this$1;

	LauncherSettingRunnable(LauncherSettingButtonClickListener outer) {
		this$1 = outer;
	}

	public void run() {
		LauncherSetting.startLauncherSetting(this$1.launcher);
	}
}
