package com.model.s.launcher;

/**
 * Enters overview mode with add/edit when posted.
 */
class OverviewAddEditRunnable implements Runnable {
	final EditButtonClickListener this$1;

	OverviewAddEditRunnable(EditButtonClickListener outer) {
		this$1 = outer;
	}

	public void run() {
		this$1.launcher.overviewModeWithAddEdit();
	}
}
