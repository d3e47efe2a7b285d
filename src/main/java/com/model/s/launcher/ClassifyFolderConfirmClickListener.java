/*
 * Confirms classify-folder creation: adds the folder, closes the open folder and then dismisses
 * the dialog, in that order.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;

class ClassifyFolderConfirmClickListener implements View.OnClickListener {
	final Launcher launcher;
	final MaterialDialog dialog;

	ClassifyFolderConfirmClickListener(Launcher launcher, MaterialDialog dialog) {
		this.launcher = launcher;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		launcher.addClassifyFolder();
		launcher.closeFolder();
		dialog.dismiss();
	}
}
