/*
 * Last step of a restart: notifies the analytics agent of the process end, then kills the current
 * process.
 */
package com.model.s.launcher;

import com.umeng.analytics.MobclickAgent;

class RestartLauncherKillRunnable implements Runnable {
	final RestartLauncherRunnable restartRunnable;

	RestartLauncherKillRunnable(RestartLauncherRunnable restartRunnable) {
		this.restartRunnable = restartRunnable;
	}

	public void run() {
		MobclickAgent.onKillProcess(restartRunnable.launcher);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
