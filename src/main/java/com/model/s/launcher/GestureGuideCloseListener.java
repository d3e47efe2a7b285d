/*
 * When the home gesture guide closes, detaches it from the launcher view and then runs an optional
 * follow-up action.
 */
package com.model.s.launcher;

import com.model.s.launcher.guide.HomePageGestureGuide;

class GestureGuideCloseListener implements HomePageGestureGuide.OnCloseListener {
	final Launcher launcher;
	final HomePageGestureGuide homePageGestureGuide;
	final Runnable closeRunnable;

	GestureGuideCloseListener(Launcher launcher, HomePageGestureGuide guide, Runnable close) {
		this.launcher = launcher;
		homePageGestureGuide = guide;
		closeRunnable = close;
	}

	@Override
	public void onClose() {
		launcher.mLauncherView.removeView(homePageGestureGuide);
		// A null callback is allowed and just skips the follow-up.
		if (closeRunnable != null) {
			closeRunnable.run();
		}
	}
}
