/*
 * On a tap, builds a folder from the dragged views. This only happens while the create-folder tip
 * is showing and a drag controller exists that allows folder creation.
 */
package com.model.s.launcher;

import android.view.View;

class CreateFolderClickListener implements View.OnClickListener {
	final Launcher launcher;

	CreateFolderClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		if (launcher.mOverviewCreateFolderTip.getVisibility() == View.VISIBLE
				&& launcher.mDragController != null
				&& (launcher.mDragController.isEnableCreateFolder(0xffffffff, true))) {
			launcher.mWorkspace.createFolderWithDragviews();
		}
	}
}
