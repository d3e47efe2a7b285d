package com.model.s.launcher;

import android.view.View;

/**
 * Widgets button: the picker opens after the scale animation delay.
 */
class Launcher$44 implements View.OnClickListener {
	final /* synthetic */ Launcher launcher;

	Launcher$44(Launcher launcher) {
		this.launcher = launcher;
	}

	// One Runnable for every click, so a second click within the delay replaces the queued one.
	private final Runnable create = new Launcher$44$1(this);

	public void onClick(View v) {
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(create);
		launcher.getWindow().getDecorView().getHandler().postDelayed(create, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
