package com.model.s.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget on the desktop: a system app widget or one of the launcher's own widgets, told apart
 * by appWidgetId.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    /** The widget provider; null for the launcher's own widgets. */
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER,
                providerName != null ? providerName.flattenToString() : null);
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
    }

    @Override
    public String toString() {
        return "LauncherAppWidgetInfo(appWidgetId=" + appWidgetId + " " + super.toString() + ")";
    }
}
