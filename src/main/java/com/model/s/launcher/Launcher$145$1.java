package com.model.s.launcher;

import com.umeng.analytics.MobclickAgent;

/**
 * Same kill sequence as the outer task, but it runs on the UI thread.
 */
class Launcher$145$1 implements Runnable {
	final /* synthetic */ Launcher$145 this$1;

	Launcher$145$1(Launcher$145 outer) {
		this$1 = outer;
	}

	public void run() {
		// Notify analytics before the process dies.
		MobclickAgent.onKillProcess(this$1.launcher);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
