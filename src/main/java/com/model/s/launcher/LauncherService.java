/*
 * Runs a background service that hosts three features, each switched on and off by start intents:
 * an edge sidebar overlay driven by broadcasts and preference changes, a custom notification
 * toolbar of quick tools, and a keep-alive mode. onStartCommand dispatches on the intent action,
 * then on the intent's flags or an integer extra, and each feature keeps its own running flag.
 * When all three flags are false the service stops itself. The toolbar is built once from a saved
 * tab list, remembers which image views show Wi-Fi and mobile data, and is repainted by
 * updateNotification whenever a tap or a connectivity broadcast changes the cached states. The
 * sidebar must be started with flag 300 before its broadcasts or preference changes are handled,
 * because those paths use the manager and configuration that this start creates.
 */
package com.model.s.launcher;

import Utils.LauncherSettingUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.OsUtil;
import com.model.s.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.s.sidebar.SidebarConfig;
import com.model.s.sidebar.SidebarManager;
import com.model.s.sidebar.keepalive.KeepAliveHandler;
import com.model.s.switchwidget.switches.FlashLightSwitch;
import com.model.s.widget.ClearAdDialogActivity;
import com.model.s10.launcher.R;

import common.prefs.store.CleanupRecorder;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LauncherService extends Service {
    /**
     * Static, so it is shared by every instance of the service. It is set when the sidebar first
     * starts and gates whether onConfigurationChanged forwards the change to the manager.
     */
    private static boolean mIsRunning = false;

    /**
     * Created together with mReceiver and mConfiguration in the flag 300 branch. RecentsReceiver,
     * updatePrefs and onConfigurationChanged all dereference it.
     */
    private SidebarManager mManager;
    private RecentsReceiver mReceiver;
    private SidebarConfig mConfiguration;
    /**
     * Default shared preferences, kept so that flag 301 can unregister the same listener object
     * that flag 300 registered.
     */
    private SharedPreferences mPrefs;
    /**
     * Kept in a field because SharedPreferences holds its registered listeners weakly. An
     * anonymous listener with no other reference could be collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener;

    private boolean isShowHandle;

    /**
     * These three flags record which features are active. Only the end of onStartCommand reads
     * them together, to decide whether to call stopSelf.
     */
    private boolean notiRunning = false;
    private boolean switchRunning = false;
    private boolean liveRunning = false;
    /**
     * Created lazily for the keep-alive bind. It is set back to null after the first
     * onServiceConnected unbinds, so the next flag 200 builds a fresh connection.
     */
    private AssistServiceConnection mConnection;
    /**
     * The process ID is reused as the foreground notification ID on every keep-alive path, so this
     * service and AssistService post under the same ID.
     */
    private final int PID = android.os.Process.myPid();
    /**
     * Obtained only when the toolbar is built with operation 100. Operation 101 and
     * updateNotification rely on that having happened first.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotifyBuilder;
    private RemoteViews mRemoteView;
    /**
     * Cached toggle states that the toolbar icons display. A tap flips them before the system
     * confirms, and wifiAndDataObserver later overwrites them with the states it reads.
     */
    private boolean mIsConnectWiFi;
    private boolean mIsConnectMobile;
    /**
     * Image view IDs inside the toolbar layout that hold a Wi-Fi or data tile, with one entry for
     * each matching tab. updateNotification repaints exactly these views.
     */
    private ArrayList<Integer> mWifiImageViewIdList = new ArrayList<>();
    private ArrayList<Integer> mDataImageViewIdList = new ArrayList<>();
    /**
     * Started in onCreate and again at the end of most command branches. Each branch recreates it
     * first if the field is null.
     */
    private KeepAliveHandler mKeephandler;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Hides an open overlay on any configuration change, such as a rotation, and then lets the
     * manager react. The try block also absorbs the failure when the sidebar was never started and
     * mManager is still null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (mManager.isShowing()) {
                mReceiver.hide();
            }
        } catch (Exception e) {
        }
        if (mIsRunning && mManager != null) {
            mManager.onConfigChanged();
        }
    }

    /**
     * Starts the keep-alive handler once per service instance. The command branches call start
     * again on the same handler.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (mKeephandler==null) {
            mKeephandler= new KeepAliveHandler(this);
            mKeephandler.start(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent is returned through the default path without touching any feature state.
        // Android passes null, for example, when it restarts a sticky service that has no pending
        // intent.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The intent's flag bits are read as a plain command code here: 300 and 301 for the
        // sidebar, 200 and 201 for keep-alive.
        final int flag = intent.getFlags();
        final String action = intent.getAction();
        if (action.equals("com.model.s10.launcher.LauncherService.ACTION_SIDEBAR")) {
            switch (flag) {
            // Starts the sidebar. The switchRunning guard turns a repeated 300 into a no-op for
            // setup, so the receiver and the listener are never registered twice. The keep-alive
            // handler is still restarted.
            case 300:
                if (!switchRunning) {
                    mConfiguration = SidebarConfig.load(this);
                    mManager = new SidebarManager(this);
                    mReceiver = new RecentsReceiver();

                    // Covers the five overlay and handle control actions sent within the app, plus
                    // shutdown and screen-off, which RecentsReceiver also handles.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.model.s10.launcher.toucher.ACTION_SHOW_OVERLAY");
                    filter.addAction("com.model.s10.launcher.toucher.ACTION_HIDE_OVERLAY");
                    filter.addAction("com.model.s10.launcher.toucher.ACTION_HANDLE_HIDE");
                    filter.addAction("com.model.s10.launcher.toucher.ACTION_HANDLE_SHOW");
                    filter.addAction("com.model.s10.launcher.toucher.ACTION_TOGGLE_OVERLAY");
                    filter.addAction(Intent.ACTION_SHUTDOWN);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    try {
                        registerReceiver(mReceiver, filter);
                    } catch (Exception e) {
                    }

                    mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // Loads the current preferences into the configuration before the manager is
                    // told about them. The null key distinguishes this first full load from the
                    // per-key calls the listener makes later.
                    mConfiguration.loadPrefs(this, mPrefs);
                    mManager.onPrefsChanged(mPrefs, null);

                    mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                        @Override
                        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                            // Only these handle, overlay and boot keys trigger a reload; changes
                            // to any other preference are ignored by the sidebar.
                            if ("adjust_handle".equals(key)
                                    || "animate".equals(key)
                                    || "auto_hide_handle".equals(key)
                                    || "drag_handle_color".equals(key)
                                    || "drag_handle_enable".equals(key)
                                    || "drag_handle_location_new".equals(key)
                                    || "drag_handle_opacity".equals(key)
                                    || "pref_drag_handle_transparent".equals(key)
                                    || "handle_height_land".equals(key)
                                    || "handle_height_port".equals(key)
                                    || "handle_pos_start_relative_land".equals(key)
                                    || "handle_pos_start_relative_port".equals(key)
                                    || "show_rambar".equals(key)
                                    || "start_on_boot".equals(key)) {
                                updatePrefs(LauncherService.this, prefs, key);
                            }
                        }
                    };

                    mPrefs.registerOnSharedPreferenceChangeListener(mPrefsListener);

                    // mIsRunning enables configuration forwarding and switchRunning keeps the
                    // service alive past the stop check at the end of this method.
                    mIsRunning = true;
                    switchRunning = true;
                }
                if (mKeephandler == null) {
                    mKeephandler = new KeepAliveHandler(this);
                }
                mKeephandler.start(this);
                break;
            // Stops the sidebar. The receiver is unregistered, the overlay is hidden and
            // destroyed, and the preference listener is removed. Because mManager and mPrefs are
            // assigned together in the 300 branch, a non-null manager means mPrefs is also set.
            case 301:
                if (switchRunning) {
                    if (null != mReceiver) {
                        try {
                            unregisterReceiver(mReceiver);
                        } catch (Exception e) {
                        }
                    }
                    if (null != mManager) {
                        mManager.hide();
                        mManager.destroy();

                        mPrefs.unregisterOnSharedPreferenceChangeListener(mPrefsListener);
                    }
                    switchRunning = false;
                }
                if (mKeephandler==null) {
                    mKeephandler= new KeepAliveHandler(this);
                }
                mKeephandler.start(this);
                break;

            default:
                break;
            }
        } else if ("com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR".equals(action)) {
            // Operation codes: 0 is clean memory, 1 is more tools, 2 is Wi-Fi, 3 is mobile data, 4
            // is battery, 5 is all apps, 6 is the torch, 10 is launch a component, 100 builds the
            // toolbar and 101 removes it. The same numbers are stored in ToolInfo.notify and put
            // into each PendingIntent.
            int operation = intent.getIntExtra("extra_tools_notify_operation", -1);
            switch (operation) {
            // Collapses the notification shade, then launches the component whose flattened name
            // the shortcut tile put into the extra. A launch failure is swallowed, so a tap on an
            // uninstalled app does nothing.
            case 10:
                closeStatusBar(getApplicationContext());
                String com = intent.getStringExtra("extra_tools_notify_com");
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.setComponent(ComponentName.unflattenFromString(com));
                try {
                    getApplicationContext().startActivity(launchIntent);
                } catch (Exception e) {
                }
                break;
            case 2:
                // The cached state is flipped first and then pushed to WifiManager, so the icon
                // changes immediately. A connectivity broadcast later replaces the flag with the
                // enabled state the system reports.
                mIsConnectWiFi = !mIsConnectWiFi;
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(mIsConnectWiFi);
                updateNotification();
                break;
            case 3:
                mIsConnectMobile = !mIsConnectMobile;
                Context context = getApplicationContext();
                // The intended state is captured before the reflective call so the catch block can
                // restore the opposite value if the call fails.
                boolean enabled = mIsConnectMobile;
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                try {
                    // setMobileDataEnabled is looked up by reflection. On a failure the flag is
                    // flipped back, so the icon keeps showing the unchanged state.
                    Method method = cm.getClass().getMethod("setMobileDataEnabled", boolean.class);
                    method.invoke(cm, enabled);
                } catch (Exception e) {
                    e.printStackTrace();
                    mIsConnectMobile = !enabled;
                }
                updateNotification();

                break;

            case 4:
                // Opens the system battery usage screen in a new task, then collapses the shade
                // and reposts the toolbar.
                final Context applicationContext = getApplicationContext();
                try {
                    Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    powerUsageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(powerUsageIntent);
                } catch (Exception e) {
                }
                closeStatusBar(getApplicationContext());
                updateNotification();
                break;

            case 6:
                // Toggles the torch without collapsing the shade or repainting the toolbar,
                // because no tile icon tracks the torch state.
                FlashLightSwitch.toggleTorch(getApplicationContext());
                break;
            case 0:
                closeStatusBar(getApplicationContext());
                // Memory cleanup runs in CleanTask: it reads the previous figure on the main
                // thread, frees memory in the background, then reports the difference.
                new CleanTask().execute();
                break;
            case 1:
                closeStatusBar(getApplicationContext());
                NotificationToolbarMoreActivity.launch(getApplicationContext());
                break;

            case 5:
                // Opens the launcher with a flag asking it to show all apps. It also sends
                // ACTION_ALL_APPS restricted to this package, for an instance that may already be
                // running.
                final Intent allAppsIntent = new Intent(getApplicationContext(), Launcher.class);
                allAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                allAppsIntent.putExtra("EXTRA_IS_START_ALL_APPS",
                        true);
                startActivity(allAppsIntent);
                sendBroadcast(new Intent("com.model.s10.launcher.ACTION_ALL_APPS").setPackage("com.model.s10.launcher"));
                closeStatusBar(getApplicationContext());
                break;
            case 101:
                // Removes the toolbar posted under ID 110, which is the same ID updateNotification
                // posts with. On Android O and later it also deletes the toolbar's channel.
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(110);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            mNotificationManager.deleteNotificationChannel("launcher_notification");
                        } catch (Exception e) {
                        }
                    }
                }
                if (wifiAndDataObserver != null) {
                    try {
                        // The observer is registered only when the toolbar has a Wi-Fi tile.
                        // Unregistering a receiver that was never registered throws
                        // IllegalArgumentException, which is caught here.
                        unregisterReceiver(wifiAndDataObserver);
                    } catch (Exception e) {
                    }
                }
                // Emptying both ID lists leaves updateNotification with no tile icons to repaint.
                if (mWifiImageViewIdList != null) {
                    mWifiImageViewIdList.clear();
                    mDataImageViewIdList.clear();
                }
                notiRunning = false;
                if (mKeephandler == null) {
                    mKeephandler = new KeepAliveHandler(this);
                }
                mKeephandler.start(this);
                break;
            case 100:
                // Builds the toolbar from scratch. The notification manager, the builder and
                // mRemoteView are all replaced, so repeating operation 100 rebuilds from the
                // current saved tab list.
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Android O and later requires a channel before posting, so the channel is created
                // and the builder is tied to its ID. Older versions use the builder without a
                // channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String name = getResources().getString(R.string.pref_enable_notification_toolbar_title);
                    NotificationChannel channel = new NotificationChannel(
                            "launcher_notification", name,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(channel);
                    mNotifyBuilder = new NotificationCompat.Builder(getApplicationContext(),
                            "launcher_notification");
                } else {
                    mNotifyBuilder = new NotificationCompat.Builder(getApplicationContext());
                }
                mNotifyBuilder.setAutoCancel(true);
                // Ongoing makes the toolbar persistent in the shade, so the user cannot swipe it
                // away.
                mNotifyBuilder.setOngoing(true);
                mNotifyBuilder.setContentText("Hello");
                mNotifyBuilder.setContentTitle("Notification");
                mNotifyBuilder.setChannelId("launcher_notification");
                // One device brand gets a different small icon; every other brand uses the
                // toolbar's own icon.
                if (Build.BRAND.equals("Xiaomi")) {
                    mNotifyBuilder.setSmallIcon(R.drawable.ic_pageindicator_current);
                } else {
                    mNotifyBuilder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);
                }
                mNotifyBuilder.setWhen(System.currentTimeMillis());

                // The saved tab list is one string separated by ';'. Each entry is either one of
                // the activity's TAB constants or a flattened component name for an app shortcut.
                String toolbarTabStr = SettingData
                        .getNotificationToolbarMore(getApplicationContext());
                final String packageName = getPackageName();
                mRemoteView = new RemoteViews(packageName, R.layout.notify_tools);

                ArrayList<ToolInfo> toolInfoList = new ArrayList<ToolInfo>();
                String[] tabs = toolbarTabStr.split(";");
                // Both ID lists are emptied before the loop so that a rebuild does not keep image
                // IDs from the previous layout.
                if (mWifiImageViewIdList == null) {
                    mWifiImageViewIdList = new ArrayList<Integer>();
                } else {
                    mWifiImageViewIdList.clear();
                }

                if (mDataImageViewIdList == null) {
                    mDataImageViewIdList = new ArrayList<Integer>();
                } else {
                    mDataImageViewIdList.clear();
                }

                Resources resources2 = getApplicationContext().getResources();
                LauncherAppState app = LauncherAppState.getInstance();
                LauncherModel launcherModel = app.getModel();
                PackageManager pm = getApplicationContext().getPackageManager();
                // The loop index picks the layout slot: entries 0 to 3 go to slots 1 to 4 and
                // entry 4 goes to slot 6, because slot 5 is wired to the more-tools button below.
                // An entry at index 5 or higher keeps IDs of 0.
                for (int i = 0; i < tabs.length; i++) {
                    Bitmap temp_bitmap = null;
                    String temp_title = null;
                    String temp_tabStr = null;
                    int temp_notify = -1;
                    int temp_parentId = 0;
                    int temp_imageId = 0;
                    int temp_textId = 0;
                    if (i == 0) {
                        temp_parentId = R.id.tools_notify_parent1;
                        temp_imageId = R.id.tools_notify_image1;
                        temp_textId = R.id.tools_notify_text1;
                    } else if (i == 1) {
                        temp_parentId = R.id.tools_notify_parent2;
                        temp_imageId = R.id.tools_notify_image2;
                        temp_textId = R.id.tools_notify_text2;
                    } else if (i == 2) {
                        temp_parentId = R.id.tools_notify_parent3;
                        temp_imageId = R.id.tools_notify_image3;
                        temp_textId = R.id.tools_notify_text3;
                    } else if (i == 3) {
                        temp_parentId = R.id.tools_notify_parent4;
                        temp_imageId = R.id.tools_notify_image4;
                        temp_textId = R.id.tools_notify_text4;
                    } else if (i == 4) {
                        temp_parentId = R.id.tools_notify_parent6;
                        temp_imageId = R.id.tools_notify_image6;
                        temp_textId = R.id.tools_notify_text6;
                    }
                    temp_tabStr = tabs[i];

                    if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_ALL_APPS)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.tool_app)).getBitmap();
                        temp_title = resources2.getString(R.string.switch_all_apps);
                        temp_notify = 5;

                    } else if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_WIFI)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.switch_wifi_off)).getBitmap();
                        temp_title = resources2.getString(R.string.switcher_wifi);
                        temp_notify = 2;
                        mWifiImageViewIdList.add(Integer.valueOf(temp_imageId));
                    } else if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_DATA)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.switch_network_off)).getBitmap();
                        temp_title = resources2.getString(R.string.switch_apnswitch);
                        temp_notify = 3;
                        mDataImageViewIdList.add(Integer.valueOf(temp_imageId));
                    } else if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_BATTERY)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.switch_battery)).getBitmap();
                        temp_title = resources2.getString(R.string.switch_battery);
                        temp_notify = 4;
                    } else if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_TORCH)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.switch_torch)).getBitmap();
                        temp_title = resources2.getString(R.string.switch_torch);
                        temp_notify = 6;
                    } else if (TextUtils.equals(temp_tabStr,
                            NotificationToolbarMoreActivity.TAB_BOOST)) {
                        temp_bitmap = ((BitmapDrawable) resources2
                                .getDrawable(R.drawable.notification_toolbar_clean_large_icon))
                                        .getBitmap();
                        temp_title = resources2.getString(R.string.switch_boost);
                        temp_notify = 0;
                    } else {// shortcut
                        try {
                            ComponentName component = ComponentName.unflattenFromString(tabs[i]);
                            Intent shortcutIntent = new Intent();
                            shortcutIntent.setComponent(component);

                            ResolveInfo resolveInfo = pm.resolveActivity(shortcutIntent, 0);
                            AppInfo data = new AppInfo(resolveInfo,
                                    launcherModel.mIconCache);
                            temp_bitmap = data.iconBitmap;
                            temp_title = data.title.toString();
                            temp_notify = 10;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    toolInfoList.add(new ToolInfo(temp_bitmap, temp_title, temp_notify, temp_tabStr,
                            temp_parentId, temp_imageId, temp_textId));
                }

                // Slot 5 always opens the more-tools screen through operation 1, whatever tabs are
                // saved.
                mRemoteView.setOnClickPendingIntent(
                        R.id.tools_notify_parent5,
                        PendingIntent.getService(
                                getApplicationContext(),
                                1,
                                new Intent(
                                        "com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR").setClass(this, LauncherService.class)
                                        .putExtra(
                                                "extra_tools_notify_operation",
                                                1),
                                PendingIntent.FLAG_UPDATE_CURRENT));
                // Each slot uses its parent view ID as the PendingIntent request code. The intents
                // share an action and class, and extras do not count when PendingIntents are
                // matched, so with equal codes FLAG_UPDATE_CURRENT would overwrite one slot's
                // operation with another's.
                for (ToolInfo info : toolInfoList) {
                    mRemoteView.setImageViewBitmap(info.imageId, info.bitmap);
                    mRemoteView.setTextViewText(info.textId, info.title);

                    if (info.notify != 10) {
                        mRemoteView.setOnClickPendingIntent(
                                info.parentId,
                                PendingIntent.getService(getApplicationContext(), info.parentId,
                                        new Intent("com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR").setClass(this, LauncherService.class)
                                                .putExtra(
                                                        "extra_tools_notify_operation",
                                                        info.notify),
                                        PendingIntent.FLAG_UPDATE_CURRENT));
                    } else {
                        // Shortcut tiles also carry their flattened component, which case 10
                        // unflattens to launch the app.
                        mRemoteView
                                .setOnClickPendingIntent(
                                        info.parentId,
                                        PendingIntent
                                                .getService(
                                                        getApplicationContext(),
                                                        info.parentId,
                                                        new Intent(
                                                                "com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR").setClass(this, LauncherService.class)
                                                                .putExtra(
                                                                        "extra_tools_notify_operation",
                                                                        info.notify)
                                                                .putExtra(
                                                                        "extra_tools_notify_com",
                                                                        info.tabStr),
                                                        PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                }
                // The builder keeps a reference to mRemoteView, so later icon changes made by
                // updateNotification are included when it rebuilds the notification.
                mNotifyBuilder.setContent(mRemoteView);
                // The observer is registered only when a Wi-Fi tile exists, both for system
                // connectivity changes and for the app's own mobile-state broadcast. A toolbar
                // with only a data tile gets its data state just once, from the call below.
                if (mWifiImageViewIdList.size() > 0) {
                    try {
                        registerReceiver(wifiAndDataObserver, new IntentFilter(
                                ConnectivityManager.CONNECTIVITY_ACTION));
                    } catch (Exception e) {
                    }
                    try {
                        registerReceiver(wifiAndDataObserver, new IntentFilter(
                                "con.kk.launcher.ACTION_MOBILE_STATE"));
                    } catch (Exception e) {
                    }
                }
                if (mDataImageViewIdList.size() > 0) {
                    mIsConnectMobile = isConnectMobile();
                }

                // Paints the tracked icons from the cached states and posts the toolbar for the
                // first time.
                updateNotification();

                notiRunning = true;
                if (mKeephandler == null) {
                    mKeephandler = new KeepAliveHandler(this);
                }
                mKeephandler.start(this);
                break;
            default:
                break;
            }
        } else if (action.equals("com.model.s10.launcher.LauncherService.ACTION_NOT_BE_KILL")) {
            switch (flag) {
            case 200:
                // Below API 18 the service goes foreground directly with an empty notification.
                if (Build.VERSION.SDK_INT < 18) {
                    startForeground(PID, new Notification());
                } else {

                    // KEEP ALIVE SERVICE
                    if (!Utilities.ATLEAST_OREO && !"LG".equals(Build.BRAND)) {
                        if (null == mConnection) {
                            mConnection = new AssistServiceConnection();
                        }
                        bindService(new Intent(LauncherService.this, AssistService.class),
                                mConnection,
                                Service.BIND_AUTO_CREATE);
                    }
                }
                liveRunning = true;
                // Returns START_STICKY immediately, so this branch skips the stop check below. The
                // service is then restarted after being killed, and the intent arrives as null.
                return START_STICKY;
            case 201:
                // Leaves the foreground state and removes its notification.
                stopForeground(true);
                liveRunning = false;
                break;
            default:
                break;
            }
        }

        Log.e(">>>>>>>>>>>>>>>>>>" + action,
                "laucherservice的个数" + notiRunning + switchRunning + liveRunning);
        // The service stays alive while any one feature is active. Otherwise it stops itself, but
        // still returns the default start mode.
        if (notiRunning || switchRunning || liveRunning) {
            return super.onStartCommand(intent, flags, startId);
        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Holds one toolbar slot while the layout is being filled. notify is the operation code its
     * tap sends, tabStr the raw saved entry (the component string for shortcuts), and the three
     * IDs locate the slot's container, image and text views.
     */
    class ToolInfo {
        private Bitmap bitmap;
        private String title;
        private String tabStr;
        private int notify;
        int imageId;
        int textId;
        int parentId;

        public ToolInfo(Bitmap bitmap, String title, int notify,
                String tabStr, int parentId, int imageId, int textId) {
            super();
            this.bitmap = bitmap;
            this.title = title;
            this.tabStr = tabStr;
            this.notify = notify;
            this.parentId = parentId;
            this.imageId = imageId;
            this.textId = textId;
        }
    }

    /**
     * Does nothing until operation 100 has created mRemoteView. It sets each tracked data and
     * Wi-Fi image to the on or off resource from the cached flags, then reposts the whole
     * notification under ID 110, which replaces the one already shown.
     */
    public void updateNotification() {
        if (mRemoteView==null) return;
            for (int i = 0; i < mDataImageViewIdList.size(); i++) {
                if (mIsConnectMobile)
                    mRemoteView.setImageViewResource(mDataImageViewIdList.get(i),
                            R.drawable.switch_network_on);
                else {
                    mRemoteView.setImageViewResource(mDataImageViewIdList.get(i),
                            R.drawable.switch_network_off);
                }
            }
            for (int i = 0; i < mWifiImageViewIdList.size(); i++) {
                if (mIsConnectWiFi) {
                    mRemoteView.setImageViewResource(mWifiImageViewIdList.get(i),
                            R.drawable.switch_wifi_on);
                } else
                    mRemoteView.setImageViewResource(mWifiImageViewIdList.get(i),
                            R.drawable.switch_wifi_off);
            }
            try {
                // A posting failure is swallowed, so a toggle still updates the cached state even
                // if the shade does not refresh.
                mNotificationManager.notify(110, mNotifyBuilder.build());
            } catch (Exception e) {
            }
    }

    /**
     * Update the preferences
     */
    public void updatePrefs(Context context, SharedPreferences prefs, String key) {
        // Reloads every preference into the configuration first, then tells the manager which key
        // changed. It depends on the manager and configuration created by sidebar flag 300.
        mConfiguration.loadPrefs(context, prefs);
        mManager.onPrefsChanged(prefs, key);
    }

    /**
     * Turns the overlay control broadcasts into manager calls. Show and toggle check isShowing
     * first so that an open overlay is not shown again. Showing the handle also requires the
     * configuration to allow it, while hiding the handle is unconditional.
     */
    public class RecentsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("com.model.s10.launcher.toucher.ACTION_SHOW_OVERLAY".equals(action)) {
                if (!mManager.isShowing()) {
                    mManager.show();
                }
            } else if ("com.model.s10.launcher.toucher.ACTION_HIDE_OVERLAY".equals(action)) {
                if (mManager.isShowing()) {
                    hide();
                }
            } else if ("com.model.s10.launcher.toucher.ACTION_HANDLE_SHOW".equals(action)) {
                isShowHandle = true;
                if (mConfiguration.showHandle) {
                    mManager.getHandle().show();
                }
            } else if ("com.model.s10.launcher.toucher.ACTION_HANDLE_HIDE".equals(action)) {
                isShowHandle = false;
                mManager.getHandle().hide();
            } else if ("com.model.s10.launcher.toucher.ACTION_TOGGLE_OVERLAY".equals(action)) {
                if (mManager.isShowing()) {
                    hide();
                } else {
                    mManager.show();
                }
            } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Screen-off is handled by sending the hide-overlay broadcast to this package,
                // which this same receiver then receives and acts on.
                sendBroadcast(new Intent("com.model.s10.launcher.toucher.ACTION_HIDE_OVERLAY")
                        .setPackage("com.model.s10.launcher"));
            }
        }

        private void hide() {
            mManager.hide();
        }
    }

    /**
     * Keeps the cached toolbar states current from two sources. The app's mobile-state broadcast
     * carries the data state in the "mobile_state" extra, which defaults to false. Any other
     * action, such as a connectivity change, re-reads whether Wi-Fi is enabled and whether mobile
     * data is enabled. Each change reposts the toolbar, and failures are swallowed.
     */
    private BroadcastReceiver wifiAndDataObserver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if ("con.kk.launcher.ACTION_MOBILE_STATE".equals(action)) {
                mIsConnectMobile = intent.getBooleanExtra("mobile_state", false);
                updateNotification();
            } else {
                try {
                    ConnectivityManager manager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

                    manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // The tile toggles Wi-Fi on and off, so it shows whether Wi-Fi is enabled,
                    // not whether it is connected.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    mIsConnectWiFi = wifiManager.isWifiEnabled();

                    mIsConnectMobile = isConnectMobile();
                    updateNotification();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Used once per bind. On connection it posts a foreground notification for this service and
     * for AssistService under the same PID, then stops AssistService's foreground with removal.
     * Finally it unbinds and clears the field, so the next flag 200 binds again.
     */
    private class AssistServiceConnection implements ServiceConnection {

        AssistServiceConnection() {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            final AssistService assistService = ((AssistService.LocalBinder) service).getService();
            if (Utilities.ATLEAST_JB) {
                final Notification notification;

                Intent intent;
                intent = new Intent(LauncherService.this, Launcher.class);

                PendingIntent pending = PendingIntent.getActivity(LauncherService.this, 0, intent,
                        0);

                Notification.Builder builder = new Notification.Builder(getApplicationContext());
                builder.setContentIntent(pending);
                notification = builder.build();

                // Assign the same ID of the AssistService
                LauncherService.this.startForeground(PID, notification);
                assistService.startForeground(PID, notification);

                // Then cancel it
                assistService.stopForeground(true);
            }
            unbindService(mConnection);
            mConnection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Memory cleanup for the boost tile. onPreExecute runs on the main thread before
     * doInBackground, so mContext and mOldRemain are set before the background work uses them. The
     * new remaining figure is stored under the same preference name and key that onPreExecute
     * reads, so each run is compared with the previous one.
     */
    class CleanTask extends AsyncTask<Integer, Void, Integer> {
        Context mContext;
        long AvailMemorySize = 0;
        long RemainMemorySize = 0;
        long mOldRemain;

        @Override
        protected Integer doInBackground(Integer... params) {
            LauncherSettingUtils.killBackgroundApps(getApplicationContext());
            AvailMemorySize = LauncherSettingUtils.getAvailMemory();
            // Remaining memory is the available amount minus the reserve that LauncherSettingUtils
            // reports, and it is handed back to LauncherSettingUtils before the release step.
            RemainMemorySize = (AvailMemorySize - LauncherSettingUtils
                    .getReservedMemory(mContext));

            LauncherSettingUtils.setRemainMemory(RemainMemorySize);
            LauncherSettingUtils.releaseMemory(mContext);

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Shifting right by 20 divides by 1,048,576. For example, mOldRemain 3,145,728 gives 3
            // and RemainMemorySize 1,048,576 gives 1, so mValue is 2. A result of zero or less
            // selects the nothing-released message.
            float mFloat = RemainMemorySize >> 20;
            int mValue = (int) ((mOldRemain >> 20) - mFloat);

            if (mValue <= 0) // 清理0byte的时候
            {
                // When this app's process is in front, the result is shown in a dialog activity;
                // otherwise it appears as a short toast.
                if (OsUtil
                        .isSelfFrontProcess(getApplicationContext())) {
                    String strTips = getString(R.string.cleaner_widget_toast_have_nothing_to_release);
                    Intent intentTips = new Intent(getBaseContext(), ClearAdDialogActivity.class);
                    intentTips.putExtra("message", strTips);
                    intentTips.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intentTips);
                } else {
                    Toast.makeText(mContext,
                            R.string.cleaner_widget_toast_have_nothing_to_release,
                            Toast.LENGTH_SHORT).show();
                }
            } else // 清理byte的时候
            {
                if (OsUtil
                        .isSelfFrontProcess(getApplicationContext())) {
                    String strTips = getString(R.string.cleaner_widget_toast_have_release,
                            mValue);
                    Intent intentTips = new Intent(getBaseContext(), ClearAdDialogActivity.class);
                    intentTips.putExtra("message", strTips);
                    intentTips.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intentTips);
                } else {
                    Toast.makeText(mContext,
                            mContext.getString(R.string
                                    .cleaner_widget_toast_have_release, mValue), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            // Saves this run's figure for the next comparison.
            CleanupRecorder recorder = CleanupRecorder.getInstance(mContext);
            recorder.putLong("cleanup_widget_pref",
                    "RemainMemorySize",
                    RemainMemorySize);
        }

        @Override
        protected void onPreExecute() {
            mContext = getApplicationContext();

            String cleanupKillPre = "cleanup_widget_pref";
            String key = "RemainMemorySize";
            SharedPreferences preferences = mContext.getSharedPreferences(
                    cleanupKillPre,
                    Context.MODE_PRIVATE);
            // Defaults to 0 when no earlier cleanup has been recorded.
            mOldRemain = preferences.getLong(key, 0);

            super.onPreExecute();
        }
    }

    /**
     * Collapses the notification shade through reflection on StatusBarManager. It tries
     * collapsePanels first and, if the lookup or the call throws, falls back to collapse. When
     * both fail, the error is only printed.
     */
    public static void closeStatusBar(Context context) {
        try {
            Class statusBarManager = Class.forName("android.app.StatusBarManager");
            Object statusBarService = context.getSystemService("statusbar"); // 得到状态栏服务
            Method collapse2 = statusBarManager.getMethod("collapsePanels");// 得到状态栏某的collapsePanels方法
            collapse2.setAccessible(true); // 设置为可以操作
            collapse2.invoke(statusBarService); // 调用收缩
        } catch (Exception e) {
            try {
                Class statusBarManager = Class.forName("android.app.StatusBarManager");
                Object statusBarService = context.getSystemService("statusbar"); // 得到状态栏服务
                Method collapse = statusBarManager.getMethod("collapse"); // 得到状态栏某的collapse方法
                collapse.invoke(statusBarService); // 调用收缩
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reports false when the network operator name is empty. Otherwise it calls
     * getMobileDataEnabled on ConnectivityManager by reflection and parses the string form of the
     * result. A null result or any reflection failure also leaves the answer false.
     */
    public boolean isConnectMobile() {
        TelephonyManager telephonyManager = ((TelephonyManager) (this
                .getSystemService(Context.TELEPHONY_SERVICE)));
        String operatorName = telephonyManager.getNetworkOperatorName();
        boolean mobileDataEnabled = false;
        if (operatorName != null && operatorName.length() != 0) {

            Context context = LauncherService.this;
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Method method = cm.getClass().getMethod("getMobileDataEnabled");
                Object obj = method.invoke(cm);
                if (obj != null)
                    mobileDataEnabled = Boolean.valueOf(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mobileDataEnabled;
    }
}
