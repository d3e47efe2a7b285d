package com.model.s.launcher;

import android.content.ComponentName;

/**
 * An item being dropped onto the desktop from a picker, not yet placed.
 */
public class PendingAddItemInfo extends ItemInfo {
    /** The activity or widget provider the dropped item stands for. */
    public ComponentName componentName;
}
