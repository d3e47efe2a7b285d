package com.model.s.launcher;

import android.view.View;

/**
 * Launcher settings button that opens after the scale animation delay.
 */
class LauncherSettingButtonClickListener implements View.OnClickListener {
	final Launcher launcher;

	LauncherSettingButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable setting = new LauncherSettingRunnable(this);

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(setting);
		launcher.getWindow().getDecorView().getHandler().postDelayed(setting, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
