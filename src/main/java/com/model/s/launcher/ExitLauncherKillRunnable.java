/*
 * Tells the analytics agent the process is ending, then kills the app's own process at once.
 */
package com.model.s.launcher;

import com.umeng.analytics.MobclickAgent;

class ExitLauncherKillRunnable implements Runnable {
	final Launcher launcher;

	ExitLauncherKillRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	public void run() {
		MobclickAgent.onKillProcess(launcher);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
