/*
 * Writes one item's values to the given URI, then updates the model's in-memory arrays for that
 * item using the captured stack trace. Both steps run in order on whatever thread executes this
 * runnable.
 */
package com.model.s.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

final class LauncherModelUpdateItemRunnable
        implements Runnable {
    final long itemId;
    final ItemInfo item;
    final ContentValues values;
    final ContentResolver resolver;
    final Uri uri;
    final StackTraceElement[] stackTrace;

    LauncherModelUpdateItemRunnable(long itemId, ContentValues values, ContentResolver resolver, Uri uri, ItemInfo item, StackTraceElement[] stackTrace) {
        this.itemId = itemId;
        this.values = values;
        this.resolver = resolver;
        this.uri = uri;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    public void run() {
        values.toString();
        // The number of updated rows is not checked, so the in-memory arrays are updated even when
        // no row matched the URI.
        resolver.update(uri, values, null, null);
        LauncherModel.updateItemArrays(item, itemId, stackTrace);
    }
}
