package com.model.s.launcher;

import android.content.ContentValues;
import android.content.Intent;

import com.model.s.launcher.compat.UserHandleCompat;

/**
 * An item of the desktop, dock or a folder: where it sits and what kind of item it is.
 */
public class ItemInfo {
    /** Id of an item that has no favorites row yet. */
    public static final long NO_ID = -1;

    public long id = NO_ID;
    /** One of the LauncherSettings.Favorites.ITEM_TYPE_* values. */
    public int itemType;
    /** CONTAINER_DESKTOP, CONTAINER_HOTSEAT, or the id of the folder holding the item. */
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    /** Set when the item moved on screen and its row has to be rewritten. */
    public boolean requiresDbUpdate = false;
    public CharSequence title;
    public UserHandleCompat user = UserHandleCompat.myUserHandle();

    public ItemInfo() {
    }

    /** Copies position, size and kind of another item. */
    ItemInfo(ItemInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        minSpanX = info.minSpanX;
        minSpanY = info.minSpanY;
        title = info.title;
        user = info.user;
    }

    /** The intent the item starts, or null for items that start nothing. */
    public Intent getIntent() {
        return null;
    }

    /** Writes the item's columns of its favorites row. */
    void onAddToDatabase(ContentValues values) {
        values.put(LauncherSettings.Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screenId);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        values.put(LauncherSettings.Favorites.SPANX, spanX);
        values.put(LauncherSettings.Favorites.SPANY, spanY);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container="
                + container + " screen=" + screenId + " cellX=" + cellX + " cellY=" + cellY
                + " spanX=" + spanX + " spanY=" + spanY + ")";
    }
}
