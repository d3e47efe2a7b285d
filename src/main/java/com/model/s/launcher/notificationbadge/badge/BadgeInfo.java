package com.model.s.launcher.notificationbadge.badge;

/**
 * The badge of an app icon: how many notifications the app shows.
 */
public class BadgeInfo {
    private int mNotificationCount;

    public void setNotificationCount(int count) {
        mNotificationCount = Math.max(0, count);
    }

    public int getNotificationCount() {
        return mNotificationCount;
    }
}
