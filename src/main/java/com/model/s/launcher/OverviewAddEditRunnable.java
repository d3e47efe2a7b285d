/*
 * Enters overview mode with add/edit when run, posted with a delay by EditButtonClickListener.
 */
package com.model.s.launcher;

class OverviewAddEditRunnable implements Runnable {
	final EditButtonClickListener clickListener;

	OverviewAddEditRunnable(EditButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		clickListener.launcher.overviewModeWithAddEdit();
	}
}
