/*
 * Reports a long press on the edit button as unhandled after the hint call, so click handling on
 * release is not blocked.
 */
package com.model.s.launcher;

import android.view.View;

/**
 * Long press listener that calls Launcher.showSettingsHintFor.
 */
class EditLongClickListener implements View.OnLongClickListener {
	final /* synthetic */ Launcher launcher;

	EditLongClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public boolean onLongClick(View v) {
		Launcher.showSettingsHintFor(launcher);
		// Returning false leaves the press unconsumed.
		return false;
	}
}
