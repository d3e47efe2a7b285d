/*
 * On a long press, opens the system settings after the scale-animation delay and consumes the
 * press.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.util.GestureActionUtil;

class SystemSettingsLongClickListener implements View.OnLongClickListener {
	final Launcher launcher;

	SystemSettingsLongClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public boolean onLongClick(View v) {
		Runnable settings = ()->{
			GestureActionUtil.startSystemSettings(launcher);
		};
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(settings);
		launcher.getWindow().getDecorView().getHandler().postDelayed(settings, Launcher.SCALE_ANIMATION_DELAYED);
		// Returning true marks the long press as handled, so no click follows on release.
		return true;
	}
}
