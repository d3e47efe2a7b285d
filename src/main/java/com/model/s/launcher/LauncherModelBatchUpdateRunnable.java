/*
 * Applies a batch of favourites updates in one ContentProvider call. Item j is paired with values
 * j and turned into an update on that item's favourites URI. The in-memory item arrays are updated
 * for each item while the batch is built, before it is applied. If applyBatch fails, the error is
 * printed and swallowed, so the in-memory arrays already reflect changes the database may not
 * hold.
 */
package com.model.s.launcher;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class LauncherModelBatchUpdateRunnable
        implements Runnable {
    final ArrayList items;
    final ContentResolver contentResolver;
    final StackTraceElement[] stackTrace;
    final ArrayList valuesList;

    LauncherModelBatchUpdateRunnable(ArrayList<ItemInfo> items,
            ArrayList<ContentValues> valuesList,
            StackTraceElement[] stackTrace,
            ContentResolver contentResolver) {
        this.items = items;
        this.valuesList = valuesList;
        this.stackTrace = stackTrace;
        this.contentResolver = contentResolver;
    }

    public void run() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int count = items.size();
        for (int j = 0; j < count; j = j + 1) {
            ItemInfo item = (ItemInfo) items.get(j);
            long id = item.id;
            Uri uri = LauncherSettings.Favorites.getContentUri(id, false);
            // valuesList must have at least as many entries as items, or get(j) throws; any extra
            // entries are ignored.
            ContentValues values = (ContentValues) valuesList.get(j);
            operations.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
            LauncherModel.updateItemArrays(item, id, stackTrace);
        }
        try {
            // The authority must match the provider serving the favourites URIs built above, or
            // the whole batch fails.
            contentResolver.applyBatch("com.model.s10.launcher.settings", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
