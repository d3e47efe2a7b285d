/*
 * Runs when the default-launcher dialog closes. It refreshes the summary unless the positive
 * button cleared isUpdateDefaultLauncherSummary, then sets the flag back to true so later closes
 * refresh by default.
 */
package com.model.s.launcher;

import android.content.DialogInterface;

class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
	final DefaultLauncherClickListener clickListener;

	DefaultLauncherDismissListener(DefaultLauncherClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (clickListener.launcherSetting.isUpdateDefaultLauncherSummary) {
			clickListener.launcherSetting.setDefaultLauncherSummary();
		}
		clickListener.launcherSetting.isUpdateDefaultLauncherSummary = true;
	}
}
