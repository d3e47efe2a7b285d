package com.model.s.launcher;

import android.view.View;

/**
 * Wallpaper button: the picker opens after the scale animation delay.
 */
class WallpaperButtonClickListener implements View.OnClickListener {
	final Launcher launcher;

	WallpaperButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable wall = new WallpaperPickerRunnable(this);

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(wall);
		launcher.getWindow().getDecorView().getHandler().postDelayed(wall, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
