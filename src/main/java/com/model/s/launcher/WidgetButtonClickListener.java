package com.model.s.launcher;

import android.view.View;

/**
 * Widgets button: the picker opens after the scale animation delay.
 */
class WidgetButtonClickListener implements View.OnClickListener {
	final Launcher launcher;

	WidgetButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable create = new WidgetPickerRunnable(this);

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(create);
		launcher.getWindow().getDecorView().getHandler().postDelayed(create, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
