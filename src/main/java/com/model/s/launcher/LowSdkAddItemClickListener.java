/*
 * Maps the two-item add dialog used on older platforms. Position 0 picks an action, position 1
 * picks a widget, and any other position is ignored.
 */
package com.model.s.launcher;

import android.view.View;
import android.widget.AdapterView;

class LowSdkAddItemClickListener implements AdapterView.OnItemClickListener {
	final Launcher launcher;

	LowSdkAddItemClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onItemClick(final AdapterView<?> parent, final View view, final int pos, long id) {
		if (pos == 0) {
			launcher.pickActionInLowSdk();
		} else if (pos == 1) {
			launcher.pickWidgetInLowSdk();
		}

	}
}
