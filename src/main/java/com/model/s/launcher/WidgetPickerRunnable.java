package com.model.s.launcher;

import android.os.Build;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s10.launcher.R;

/**
 * Opens the widget picker after the overview scale animation.
 */
class WidgetPickerRunnable implements Runnable {
	final WidgetButtonClickListener this$1;

	WidgetPickerRunnable(WidgetButtonClickListener outer) {
		this$1 = outer;
	}

	public void run() {
		// API 16 and up use the widgets view. Older devices get a shortcuts/widgets list whose
		// position LowSdkAddItemClickListener handles.
		if (Build.VERSION.SDK_INT >= 16) {
			this$1.launcher.showWidgetsView(true, true);
		} else {
			MaterialDialog dialog = new MaterialDialog(this$1.launcher);
			dialog.setItems(new String[] { this$1.launcher.getString(R.string.shortcuts),
					this$1.launcher.getString(R.string.widgets) }, new LowSdkAddItemClickListener(this$1.launcher));
			dialog.show();
		}

	}
}
