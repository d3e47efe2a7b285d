package com.model.s.launcher.notificationbadge.badge;

import com.model.s.launcher.ItemInfo;

import java.util.HashMap;

/**
 * Holds the current badge of every app that has one, keyed by package and user.
 */
public class BadgeDataProvider {
    private final HashMap<PackageKey, BadgeInfo> mBadges = new HashMap<>();

    /** Stores an app's badge; a badge with no notifications removes the app's badge. */
    public void putBadgeInfo(PackageKey key, BadgeInfo badgeInfo) {
        if (badgeInfo.getNotificationCount() == 0) {
            mBadges.remove(key);
        } else {
            mBadges.put(key, badgeInfo);
        }
    }

    /** The badge of the item's app, or null when it has none. */
    public BadgeInfo getBadgeInfoForItem(ItemInfo info) {
        PackageKey key = new PackageKey(null);
        if (!key.updateFromItemInfo(info)) {
            return null;
        }
        return mBadges.get(key);
    }
}
