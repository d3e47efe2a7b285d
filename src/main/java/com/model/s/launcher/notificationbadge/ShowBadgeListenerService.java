package com.model.s.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;

/**
 * Notification listener the user enables in the system settings so that app icons can show
 * notification badges; its enabled state is what the badge screens check.
 */
public class ShowBadgeListenerService extends NotificationListenerService {
}
