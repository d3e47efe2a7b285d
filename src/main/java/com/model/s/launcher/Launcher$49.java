package com.model.s.launcher;

import android.view.View;

/**
 * Launcher settings button that opens after the scale animation delay.
 */
class Launcher$49 implements View.OnClickListener {
	final /* synthetic */ Launcher launcher;

	Launcher$49(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		// A fresh Runnable is built on each click and then posted.
		Runnable setting = new Launcher$49$1(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(setting);
		launcher.getWindow().getDecorView().getHandler().postDelayed(setting, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
