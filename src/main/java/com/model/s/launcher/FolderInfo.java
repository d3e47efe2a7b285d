package com.model.s.launcher;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock and the icons it holds.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    /** Adds an icon to the folder; the icon's container becomes this folder. */
    public void add(ShortcutInfo item) {
        contents.add(item);
        item.container = id;
    }

    public void remove(ShortcutInfo item) {
        contents.remove(item);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
    }
}
