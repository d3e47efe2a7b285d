package com.model.s.launcher;

/**
 * Hops onto the UI thread before ending the process.
 */
class Launcher$145 implements Runnable {
	final /* synthetic */ Launcher launcher;

	Launcher$145(Launcher launcher) {
		this.launcher = launcher;
	}

	public void run() {
		launcher.runOnUiThread(new Launcher$145$1(this));
	}
}
