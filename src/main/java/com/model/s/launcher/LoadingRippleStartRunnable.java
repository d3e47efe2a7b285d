/*
 * Starts the loading ripple when run: init prepares the background first, then showWaveAnimation
 * starts the wave on it.
 */
package com.model.s.launcher;

class LoadingRippleStartRunnable implements Runnable {
	final Launcher launcher;
	final LauncherLoadingRippleBackground rippleBackground;

	LoadingRippleStartRunnable(Launcher launcher, LauncherLoadingRippleBackground rippleBackground) {
		this.launcher = launcher;
		this.rippleBackground = rippleBackground;
	}

	public void run() {
		rippleBackground.init();
		rippleBackground.showWaveAnimation();
	}
}
