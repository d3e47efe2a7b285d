package com.model.s.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * An installed app as the drawer lists it: its launcher activity, label and icon.
 */
public class AppInfo extends ItemInfo {
    /** The intent that starts the app's launcher activity. */
    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;

    /** An empty app, shown in unused drawer slots. */
    public AppInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** Builds the app of a launcher activity, with label and icon from the icon cache. */
    public AppInfo(ResolveInfo info, IconCache iconCache) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name);
        intent = makeLaunchIntent(componentName);
        iconCache.getTitleAndIcon(this, info);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /** The MAIN/LAUNCHER intent that starts the given activity in a new task. */
    static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public String toString() {
        return "AppInfo(title=" + title + " component=" + componentName + ")";
    }
}
