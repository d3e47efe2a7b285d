/*
 * Starts a launcher restart by posting the kill step onto the UI thread.
 */
package com.model.s.launcher;

class RestartLauncherRunnable implements Runnable {
	final /* synthetic */ Launcher launcher;

	RestartLauncherRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	public void run() {
		launcher.runOnUiThread(new RestartLauncherKillRunnable(this));
	}
}
