/*
 * Panel of extra toolbar tools, opened as its own task. Each of the five bound buttons starts
 * LauncherService with the toolbar action and an operation code, then closes the panel. The TAB_
 * strings are not used in this class. They name the entries stored in the toolbar setting.
 */
package com.model.s.notificationtoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.model.s.launcher.LauncherService;
import com.model.s10.launcher.R;

/**
 * "More tools" panel opened from the notification toolbar. Each button asks LauncherService to
 * run the matching toolbar operation. The TAB_ constants are the entries of the toolbar setting
 * (SettingData.getNotificationToolbarMore), a ';'-separated list.
 */
public class NotificationToolbarMoreActivity extends Activity {
    public static final String TAB_WIFI = "wifi";
    public static final String TAB_DATA = "data";
    public static final String TAB_BATTERY = "battery";
    public static final String TAB_TORCH = "torch";
    public static final String TAB_BOOST = "boost";
    public static final String TAB_ALL_APPS = "all_apps";

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotificationToolbarMoreActivity.class);
        // NEW_TASK is always added, because the toolbar may start this panel from a non-Activity
        // context such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_toolbar_more);
        // The int passed for each button is the operation code LauncherService receives; the codes
        // differ from the order of the TAB_ names.
        bind(R.id.toolbar_more_wifi, 2);
        bind(R.id.toolbar_more_data, 3);
        bind(R.id.toolbar_more_battery, 4);
        bind(R.id.toolbar_more_boost, 0);
        bind(R.id.toolbar_more_all_apps, 5);
    }

    private void bind(int viewId, final int operation) {
        findViewById(viewId).setOnClickListener((View v) -> {
            startService(new Intent(this, LauncherService.class)
                    .setAction("com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR")
                    .putExtra("extra_tools_notify_operation", operation));
            // The panel closes after one tap, so each opening runs at most one operation.
            finish();
        });
    }
}
