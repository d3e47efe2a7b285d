/*
 * Drives LauncherService in Robolectric and checks what each start request makes it do: posted
 * notifications, started activities, registered receivers, added windows and foreground state.
 * Intents reach the service through deliver(), which creates the service once and then reuses it.
 * This lets state left by an earlier request, such as a receiver or a window, carry into later
 * ones. Requests the app makes are read back from Robolectric's queue of started services with
 * nextServiceStart(). showToolbar() must run before tap(): it posts the toolbar and inflates its
 * notification views, so a tap fires the tile's PendingIntent, which tap() then catches and feeds
 * back.
 */
package com.model.s.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.model.s.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.s.slidingmenu.custom.SidebarEditActivity;
import com.model.s.widget.ClearAdDialogActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LauncherServiceTest {
    /**
     * Action carried both by the toolbar tiles' PendingIntents and by the toolbar request the
     * tests build themselves; nextServiceStart matches on it.
     */
    private static final String TOOLBAR = "com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR";
    /**
     * The Robolectric application; its shadow records every service start, activity start and
     * receiver registration that the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null until the first deliver() and shared by every later call in the same test, so all
     * requests reach one service instance.
     */
    private ServiceController<LauncherService> service;

    /** Hands the intent to the service as the system would, creating it on the first call. */
    private void deliver(Intent intent) {
        // onCreate runs only once; after that, each intent goes only through onStartCommand, as it
        // would on a running service.
        if (service == null) {
            service = Robolectric.buildService(LauncherService.class, intent).create();
        }
        // Passes flags 0 and start id 1 to onStartCommand; idling the main looper then runs any
        // work the command posted, so assertions see its results.
        service.withIntent(intent).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
    }

    /** The next service start asked for with this action; other starts are skipped. */
    private Intent nextServiceStart(String action) {
        Intent intent;
        do {
            // Pops the oldest recorded start; when the queue runs out before a match,
            // assertNotNull fails with the wanted action as its message.
            intent = shadowOf(app).getNextStartedService();
            assertNotNull(action, intent);
        } while (!action.equals(intent.getAction()));
        // The matching request must name LauncherService explicitly, not merely carry the action.
        assertEquals(LauncherService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the toolbar (operation 100) and returns its views as the status bar shows them. */
    private View showToolbar() {
        // Clears the launcher's process-wide statics, so a model or provider left by an earlier
        // test in the same JVM cannot shape the toolbar.
        LauncherTestSupport.resetProcessState();
        deliver(new Intent(app, LauncherService.class).setAction(TOOLBAR)
                .putExtra("extra_tools_notify_operation", 100));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The toolbar's RemoteViews are inflated into a real view tree, so findViewById and
        // performClick work on it. 110 is the id under which the service posts the toolbar
        // notification.
        return shadowOf(nm).getNotification(110).contentView.apply(app, new FrameLayout(app));
    }

    /** Taps a tile: its PendingIntent must reach the service with the tile's operation. */
    private Intent tap(View toolbar, int parentId, int operation) {
        // performClick returns true only when a click handler is attached, so a tile without a
        // PendingIntent fails here.
        assertTrue(toolbar.findViewById(parentId).performClick());
        Intent sent = nextServiceStart(TOOLBAR);
        // The default of -1 makes a missing operation extra fail this check instead of matching by
        // accident.
        assertEquals(operation, sent.getIntExtra("extra_tools_notify_operation", -1));
        // Feeding the recorded intent back makes the service actually carry out the tile's
        // operation.
        deliver(sent);
        return sent;
    }

    @Test
    public void toolbarTilesReachTheirOperations() {
        View toolbar = showToolbar();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the first tile's operation shows as switching it on.
        wifi.setWifiEnabled(false);
        tap(toolbar, R.id.tools_notify_parent1, 2);
        assertTrue(wifi.isWifiEnabled());
        tap(toolbar, R.id.tools_notify_parent2, 3);
        tap(toolbar, R.id.tools_notify_parent3, 4);
        // The third tile's operation opens the system power usage screen.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());
        // Makes AsyncTasks run on the calling thread, so anything the next operation hands to one
        // is done before deliver() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(toolbar, R.id.tools_notify_parent4, 0);
        assertEquals(ClearAdDialogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(toolbar, R.id.tools_notify_parent5, 1);
        assertEquals(NotificationToolbarMoreActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A Wi-Fi tile makes the service follow connectivity changes.
        assertFalse(shadowOf(app).getReceiversForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void toolbarWithoutSwitchTilesShowsTorchAndAppsAndSkipsUnknownApps() {
        String launcher = app.getPackageName() + "/" + Launcher.class.getName();
        // Entries are separated by ';': the torch, this launcher's own component, and a component
        // from a package that is not installed.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_notification_toolbar_more", "torch;" + launcher + ";no.such/.App").commit();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0", so the torch tile has a camera to switch on.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        View toolbar = showToolbar();
        assertEquals(app.getString(R.string.switch_torch),
                ((TextView) toolbar.findViewById(R.id.tools_notify_text1)).getText().toString());
        // The torch takes the first slot because no switch tiles are configured; its operation is
        // 6.
        tap(toolbar, R.id.tools_notify_parent1, 6);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The uninstalled package is skipped, so only two slots are filled and the third label is
        // empty.
        assertEquals("", ((TextView) toolbar.findViewById(R.id.tools_notify_text3)).getText().toString());
        Intent sent = tap(toolbar, R.id.tools_notify_parent2, 10);
        // An app tile carries its flattened package/class string, which the service uses as the
        // activity to start.
        assertEquals(launcher, sent.getStringExtra("extra_tools_notify_com"));
        assertEquals(Launcher.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Unlike the first test, no Wi-Fi tile is shown here, so the service registers no
        // connectivity receiver.
        assertTrue(shadowOf(app).getReceiversForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void allAppsTileOpensTheDrawer() {
        View toolbar = showToolbar();
        // The launcher must be running so that the intent from the tile can be delivered to it as
        // a new intent.
        ActivityController<Launcher> launcher = LauncherTestSupport.startLauncher();
        View drawer = launcher.get().findViewById(R.id.apps_customize_pane);
        assertEquals(View.GONE, drawer.getVisibility());
        tap(toolbar, R.id.tools_notify_parent6, 5);
        // Hands the activity intent the service started to the running launcher, through
        // onNewIntent, which opens the app drawer.
        launcher.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }

    /**
     * The number of views currently added through the WindowManager, as Robolectric's window
     * manager shadow records them.
     */
    private int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    @Test
    public void sidebarSwitchShowsAndHidesTheHandleAndOverlay() {
        // Grants the overlay permission so the service is allowed to add its windows.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SidebarEditActivity> screen =
                Robolectric.buildActivity(SidebarEditActivity.class).setup();
        // The baseline count includes the edit screen's own window; every later check is relative
        // to it.
        int screenWindows = windowCount();
        // The sidebar switch is the only direct child of the activity's content frame.
        Switch sidebarSwitch =
                (Switch) ((FrameLayout) screen.get().findViewById(android.R.id.content)).getChildAt(0);

        sidebarSwitch.performClick();
        Intent on = nextServiceStart("com.model.s10.launcher.LauncherService.ACTION_SIDEBAR");
        // The on and off requests share one action and differ only in these flag values.
        assertEquals(300, on.getFlags());
        deliver(on);
        // Turning the sidebar on adds exactly one window, the handle.
        assertEquals(screenWindows + 1, windowCount());
        // Each toggle broadcast flips the overlay: the first adds a second window, the next
        // removes it.
        app.sendBroadcast(new Intent("com.model.s10.launcher.toucher.ACTION_TOGGLE_OVERLAY"));
        shadowOf(getMainLooper()).idle();
        assertEquals(screenWindows + 2, windowCount());
        app.sendBroadcast(new Intent("com.model.s10.launcher.toucher.ACTION_TOGGLE_OVERLAY"));
        shadowOf(getMainLooper()).idle();
        assertEquals(screenWindows + 1, windowCount());

        sidebarSwitch.performClick();
        Intent off = nextServiceStart("com.model.s10.launcher.LauncherService.ACTION_SIDEBAR");
        assertEquals(301, off.getFlags());
        // After the off request, the handle window is gone, and the toggle broadcast no longer
        // adds an overlay, so the count is back to the baseline.
        deliver(off);
        app.sendBroadcast(new Intent("com.model.s10.launcher.toucher.ACTION_TOGGLE_OVERLAY"));
        shadowOf(getMainLooper()).idle();
        assertEquals(screenWindows, windowCount());
    }

    @Test
    public void launcherStartsAndStopsKeepAlive() {
        ActivityController<Launcher> launcher = LauncherTestSupport.startLauncher();
        // Starting the launcher alone makes it ask the service to stay alive.
        Intent start = nextServiceStart("com.model.s10.launcher.LauncherService.ACTION_NOT_BE_KILL");
        assertEquals(200, start.getFlags());
        deliver(start);
        // The keep-alive request puts the service in the foreground with a notification, without
        // stopping it.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Destroying the launcher sends the matching stop request, which makes the service leave
        // the foreground and stop itself.
        launcher.pause().stop().destroy();
        Intent stop = nextServiceStart("com.model.s10.launcher.LauncherService.ACTION_NOT_BE_KILL");
        assertEquals(201, stop.getFlags());
        deliver(stop);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
