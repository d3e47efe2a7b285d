package com.model.s.launcher;

import android.view.View;

/**
 * Edit button: overview add/edit opens after the scale animation delay.
 */
class Launcher$48 implements View.OnClickListener {
	final /* synthetic */ Launcher launcher;

	Launcher$48(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		// A fresh Runnable is built on each click and then posted.
		Runnable edit = new Launcher$48$1(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(edit);
		launcher.getWindow().getDecorView().getHandler().postDelayed(edit, Launcher.SCALE_ANIMATION_DELAYED);
	}
}
