package com.model.s.launcher;

import android.view.View;

/**
 * Settings button: startSettings runs after the scale animation delay.
 */
class Launcher$46 implements View.OnClickListener {
	final /* synthetic */ Launcher launcher;

	Launcher$46(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		// A new lambda is created on each click and then posted.
		Runnable settings = ()->{
			launcher.startSettings();
		};
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(settings);
		launcher.getWindow().getDecorView().getHandler().postDelayed(settings, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
