package com.model.s.launcher;

import android.os.Build;

import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s10.launcher.R;

/**
 * Opens the widget picker after the overview scale animation.
 */
class WidgetPickerRunnable implements Runnable {
	final WidgetButtonClickListener clickListener;

	WidgetPickerRunnable(WidgetButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		// API 16 and up use the widgets view. Older devices get a shortcuts/widgets list whose
		// position LowSdkAddItemClickListener handles.
		if (Build.VERSION.SDK_INT >= 16) {
			clickListener.launcher.showWidgetsView(true, true);
		} else {
			MaterialDialog dialog = new MaterialDialog(clickListener.launcher);
			dialog.setItems(new String[] { clickListener.launcher.getString(R.string.shortcuts),
					clickListener.launcher.getString(R.string.widgets) }, new LowSdkAddItemClickListener(clickListener.launcher));
			dialog.show();
		}

	}
}
