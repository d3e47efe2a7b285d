package com.model.s.launcher;

/**
 * Opens launcher settings when posted.
 */
class Launcher$49$1 implements Runnable {
	final /* synthetic */ Launcher$49 this$1;

	Launcher$49$1(Launcher$49 outer) {
		this$1 = outer;
	}

	public void run() {
		LauncherSetting.startLauncherSetting(this$1.launcher);
	}
}
