/*
 * Opens a dialog holding a seek bar, titled with the desktop text size string. Confirming calls
 * onDrawerTextSizeConfirm on the settings screen; cancelling only closes the dialog. The seek bar
 * starts from the stored drawer text size, and its moves go to DrawerTextSizeSeekBarListener.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

class DrawerIconSizeClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DrawerIconSizeClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		LauncherSetting setting = launcherSetting;
		if (setting == null) {
			throw null;
		}

		MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(setting);
		materialAlertDialogBuilder.setTitle(R.string.pref_desktop_text_size_title)
				.setView(R.layout.pref_seekbar_drawericonsize).setPositiveButton(R.string.confirm, (dialogInterface, i) -> setting.onDrawerTextSizeConfirm(setting, dialogInterface, i)).setNegativeButton(R.string.cancel, null);

		// The seek bar exists only after show() has inflated the layout, so it is looked up
		// through the shown window's decor view.
		View decorView = materialAlertDialogBuilder.show().getWindow().getDecorView();
		if (decorView != null) {
			SeekBar seekBar = (SeekBar) decorView.findViewById(R.id.drawerIconSizeseekBar);
			// The stored size is a scale factor turned into a percent. For example, 1.25 gives
			// progress 125, and the int cast drops any fraction.
			seekBar.setProgress((int) (100.0f * SettingData.getDrawerTextSize(setting)));
			seekBar.setOnSeekBarChangeListener(new DrawerTextSizeSeekBarListener(launcherSetting));
		}
		return false;
	}
}
