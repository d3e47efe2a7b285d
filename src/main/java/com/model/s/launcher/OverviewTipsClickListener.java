/*
 * Shows a new tips dialog on each tap, with an overview title, content text and a single positive
 * button that only dismisses it.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s10.launcher.R;

class OverviewTipsClickListener implements View.OnClickListener {
	final Launcher launcher;

	OverviewTipsClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		MaterialDialog dialog = new MaterialDialog(launcher);
		dialog.setTitle(R.string.overview_tips_title);
		dialog.setMessage(R.string.overview_tips_content);
		// The anonymous handler captures the effectively final local dialog, so each button closes
		// only its own dialog.
		dialog.setPositiveButton(R.string.got_it, new View.OnClickListener() {
			public void onClick(View button) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
