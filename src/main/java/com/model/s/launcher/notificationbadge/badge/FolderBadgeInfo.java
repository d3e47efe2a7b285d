package com.model.s.launcher.notificationbadge.badge;

/**
 * The badge of a folder icon: the notifications of all apps in the folder added up.
 */
public class FolderBadgeInfo extends BadgeInfo {

    /** Adds one app's badge to the total; null (an app without badge) adds nothing. */
    public void addBadgeInfo(BadgeInfo badgeInfo) {
        if (badgeInfo == null) {
            return;
        }
        setNotificationCount(getNotificationCount() + badgeInfo.getNotificationCount());
    }
}
