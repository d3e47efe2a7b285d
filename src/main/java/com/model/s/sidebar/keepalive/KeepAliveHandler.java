package com.model.s.sidebar.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.model.s10.launcher.R;

/**
 * Keeps the launcher's background service running while one of its features is on. From Android
 * O the system stops background services after a short while, so the service is moved to the
 * foreground with a silent, minimum-importance notification.
 */
public class KeepAliveHandler {
    private static final String CHANNEL_ID = "launcher_keep_alive";
    private static final int NOTIFICATION_ID = 0x4B41;

    private final Service mService;

    public KeepAliveHandler(Service service) {
        mService = service;
    }

    public void start(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.keep_alive_channel_name),
                NotificationManager.IMPORTANCE_MIN));
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_toolbar_samll_icon)
                .setContentTitle(context.getString(R.string.keep_alive_channel_name))
                .setOngoing(true)
                .build();
        try {
            mService.startForeground(NOTIFICATION_ID, notification);
        } catch (IllegalStateException e) {
            // The system refuses a foreground start while the app is in the background
            // (Android 12+); the service then keeps running as a plain background service.
        }
    }
}
