package com.model.s.launcher;

import android.view.View;

/**
 * Edit button: overview add/edit opens after the scale animation delay.
 */
class EditButtonClickListener implements View.OnClickListener {
	final Launcher launcher;

	EditButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable edit = new OverviewAddEditRunnable(this);

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(edit);
		launcher.getWindow().getDecorView().getHandler().postDelayed(edit, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
