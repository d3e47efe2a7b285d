/*
 * Cancel handler for the system widgets dialog that does nothing, leaving only the dialog's own
 * handling of the button.
 */
package com.model.s.launcher;

import android.content.DialogInterface;

class SystemWidgetsCancelClickListener implements DialogInterface.OnClickListener {
	final Launcher launcher;

	SystemWidgetsCancelClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
