package com.model.s.launcher;

import android.os.Build;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s10.launcher.R;

/**
 * Opens the widget picker after the overview scale animation.
 */
class Launcher$44$1 implements Runnable {
	final /* synthetic */ Launcher$44 this$1;

	Launcher$44$1(Launcher$44 outer) {
		this$1 = outer;
	}

	public void run() {
		// API 16 and up use the widgets view. Older devices get a shortcuts/widgets list whose
		// position Launcher$57 handles.
		if (Build.VERSION.SDK_INT >= 16) {
			this$1.launcher.showWidgetsView(true, true);
		} else {
			MaterialDialog dialog = new MaterialDialog(this$1.launcher);
			dialog.setItems(new String[] { this$1.launcher.getString(R.string.shortcuts),
					this$1.launcher.getString(R.string.widgets) }, new Launcher$57(this$1.launcher));
			dialog.show();
		}

	}
}
