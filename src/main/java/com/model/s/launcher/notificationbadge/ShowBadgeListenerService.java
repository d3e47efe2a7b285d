package com.model.s.launcher.notificationbadge;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.model.s.launcher.Launcher;

/**
 * Notification listener the user enables in the system settings so that app icons can show
 * notification badges; its enabled state is what the badge screens check. On each posted or
 * removed notification it sends the launcher the app's count of active notifications.
 */
public class ShowBadgeListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        sendBadgeCount(sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        sendBadgeCount(sbn.getPackageName());
    }

    private void sendBadgeCount(String packageName) {
        int count = 0;
        StatusBarNotification[] active = getActiveNotifications();
        for (StatusBarNotification sbn : active != null ? active : new StatusBarNotification[0]) {
            if (packageName.equals(sbn.getPackageName())) {
                count++;
            }
        }
        sendBroadcast(new Intent(Launcher.ACTION_BADGE_COUNT).setPackage(getPackageName())
                .putExtra("extra_package", packageName).putExtra("extra_count", count));
    }
}
