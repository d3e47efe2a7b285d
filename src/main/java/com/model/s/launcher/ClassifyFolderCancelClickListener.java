/*
 * Dismisses the given MaterialDialog when the cancel button is tapped, and changes nothing in the
 * launcher.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;

class ClassifyFolderCancelClickListener implements View.OnClickListener {
	final Launcher launcher;
	final MaterialDialog dialog;

	ClassifyFolderCancelClickListener(Launcher launcher, MaterialDialog dialog) {
		this.launcher = launcher;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
