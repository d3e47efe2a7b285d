package com.model.s.launcher;

import android.view.View;

/**
 * Long press listener that calls Launcher._access$3600.
 */
class Launcher$53 implements View.OnLongClickListener {
	final /* synthetic */ Launcher launcher;

	Launcher$53(Launcher launcher) {
		this.launcher = launcher;
	}

	public boolean onLongClick(View v) {
		Launcher._access$3600(launcher);
		// Returns false, so the long press is not consumed.
		return false;
	}
}
