package com.model.s.launcher;

import android.view.View;

/**
 * Settings button: startSettings runs after the scale animation delay.
 */
class SettingsButtonClickListener implements View.OnClickListener {
	final Launcher launcher;

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable settings;

	SettingsButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
		this.settings = ()->{
			launcher.startSettings();
		};
	}

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(settings);
		launcher.getWindow().getDecorView().getHandler().postDelayed(settings, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
