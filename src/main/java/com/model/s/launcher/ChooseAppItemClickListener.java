/*
 * Handles a tap in the app list of a ChooseAppsLayout. In set-default mode it first rebinds the
 * tapped shortcut view to the chosen app and saves it. It then launches that app and removes the
 * dialog from the drag layer.
 */
package com.model.s.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import com.model.s.launcher.compat.UserHandleCompat;
import com.model.s.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

class ChooseAppItemClickListener implements AdapterView.OnItemClickListener {
	final Launcher launcher;
	/**
	 * Raw list read by adapter position, so each entry must be an AppInfo in the same order as the
	 * displayed list.
	 */
	final ArrayList subList;
	final ChooseAppsLayout dialog;
	/**
	 * The shortcut view the dialog was opened for: its tag must be a ShortcutInfo and the view a
	 * BubbleTextView, or the casts below throw.
	 */
	final View view;

	ChooseAppItemClickListener(Launcher launcher, ArrayList subList, ChooseAppsLayout dialog, View view) {
		this.launcher = launcher;
		this.subList = subList;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		AppInfo folderInfo = (AppInfo) subList.get(position);
		// The replacement copies the old item's cell, screen, id and container, so the database
		// update rewrites the same row in the same place.
		if (dialog.isSetDefault()) {
			final ItemInfo itemInfo = (ShortcutInfo) view.getTag();
			ShortcutInfo shortcutInfo1 = new ShortcutInfo(folderInfo);
			shortcutInfo1.cellX = itemInfo.cellX;
			shortcutInfo1.cellY = itemInfo.cellY;
			shortcutInfo1.screenId = itemInfo.screenId;
			shortcutInfo1.id = itemInfo.id;
			shortcutInfo1.container = itemInfo.container;

			BubbleTextView favorite = (BubbleTextView) view;
			// Dropping the cached entry for the new component makes applyFromShortcutInfo load its
			// icon again rather than reuse a stale one.
			launcher.mIconCache.remove(shortcutInfo1.intent.getComponent(), UserHandleCompat.myUserHandle());
			favorite.applyFromShortcutInfo(shortcutInfo1, launcher.mIconCache);
			LauncherModel.updateItemInDatabase(launcher, shortcutInfo1);
		}

		String pkgName = folderInfo.componentName.getPackageName();
		Context mContext = LauncherApplication.getContext();
		PackageManager pm = mContext.getPackageManager();
		// Returns null for a package with no launcher activity; then nothing is started, but the
		// dialog is still removed.
		Intent intent = pm.getLaunchIntentForPackage(pkgName);
		if (intent != null) {
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is required because the activity is started from the application context,
			// not from an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			mContext.startActivity(intent);
		}
		launcher.mDragLayer.removeView(dialog);
	}
}
