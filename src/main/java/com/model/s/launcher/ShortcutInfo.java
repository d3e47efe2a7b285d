package com.model.s.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the desktop, in the dock or in a folder that starts an app or a shortcut intent.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    private Bitmap mIcon;

    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    /** An icon that starts the given app. */
    public ShortcutInfo(AppInfo info) {
        super(info);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        id = NO_ID;
        container = NO_ID;
        intent = new Intent(info.intent);
        title = info.title;
        mIcon = info.iconBitmap;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    /** The icon, taken from the icon cache when the item has none of its own yet. */
    public Bitmap getIcon(IconCache iconCache) {
        if (mIcon == null) {
            mIcon = iconCache.getIcon(intent, user);
        }
        return mIcon;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
        values.put(LauncherSettings.Favorites.INTENT, intent != null ? intent.toUri(0) : null);
    }

    @Override
    public String toString() {
        return "ShortcutInfo(title=" + title + " intent=" + intent + " " + super.toString() + ")";
    }
}
