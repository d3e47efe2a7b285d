/*
 * Lets MobclickAgent record the process end, then kills the current process by its own pid. The
 * analytics call must come first because killProcess ends everything after it.
 */
package com.model.s.launcher;

import com.umeng.analytics.MobclickAgent;

class KillProcessRunnable implements Runnable {
	final LauncherSetting launcherSetting;

	KillProcessRunnable(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public void run() {
		MobclickAgent.onKillProcess(launcherSetting);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
