/*
 * Opens a wallpaper picker chosen by the desktop wallpaper style setting. Style 0 uses the
 * built-in picker activity, style 1 uses the system chooser, and any other value does nothing.
 */
package com.model.s.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.MultiUserUtil;
import com.model.s10.launcher.R;

class WallpaperPickerRunnable implements Runnable {
	final WallpaperButtonClickListener clickListener;

	WallpaperPickerRunnable(WallpaperButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		Launcher launcher = clickListener.launcher;

		int wallpaperStyle = SettingData.getDesktopStyleWallpaper(launcher);
		if(wallpaperStyle == 0) {
			// Without storage permission the built-in picker is not opened; instead permission is
			// requested with request code 6.
			if(MultiUserUtil.hasExternalStoragePermission(launcher)) {
				Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
				// The explicit component routes SET_WALLPAPER to the built-in picker, and its
				// result returns under REQUEST_PICK_WALLPAPER.
				intent.setComponent(new ComponentName(launcher.getPackageName(), WallpaperPickerActivity.class.getName()));
				launcher.startActivityForResult(intent, Launcher.REQUEST_PICK_WALLPAPER);
			}
			else {
				MultiUserUtil.requestExternalStoragePermission(launcher, 6);
			}
		}
		else if(wallpaperStyle == 1) {
			// A chooser lists every app that handles SET_WALLPAPER, titled with the
			// select-wallpaper string.
			launcher.startActivity(Intent.createChooser(new Intent("android.intent.action.SET_WALLPAPER"), launcher.getString(R.string.select_wallpaper)));
		}
	}
}
