package com.model.s.launcher;

/**
 * Enters overview mode with add/edit when posted.
 */
class Launcher$48$1 implements Runnable {
	final /* synthetic */ Launcher$48 this$1;

	Launcher$48$1(Launcher$48 outer) {
		this$1 = outer;
	}

	public void run() {
		this$1.launcher.overviewModeWithAddEdit();
	}
}
