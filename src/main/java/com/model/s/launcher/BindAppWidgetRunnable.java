/*
 * Wraps a call to bindAppWidget in a Runnable, so binding the given widget item can be queued or
 * posted to run later.
 */
package com.model.s.launcher;

class BindAppWidgetRunnable implements Runnable {
	final Launcher launcher;
	final LauncherAppWidgetInfo item;

	BindAppWidgetRunnable(Launcher launcher, LauncherAppWidgetInfo item) {
		this.launcher = launcher;
		this.item = item;
	}

	public void run() {
		launcher.bindAppWidget(item);
	}
}
