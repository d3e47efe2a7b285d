/*
 * onCreate takes the model, icon cache and device profile from LauncherAppState, builds the views,
 * applies the settings, registers a receiver for the launcher's own broadcasts and starts the
 * loader, whose callbacks (startBinding, bindScreens, bindItems, bindAppWidget,
 * finishBindingItems, bindAllApplications) then fill the pages, the dock and the drawer. Widget
 * binds that arrive while the activity is paused are queued and run in onResume. Widgets and
 * shortcuts added through system pickers follow a two-step path: rememberPendingCell stores the
 * target before startActivityForResult, and onActivityResult reads it back to place the item. A
 * snapshot of the settings applied at creation is compared again on each resume, and any
 * difference recreates the activity.
 */
package com.model.s.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.dialog.ChooseAppsLayout;
import com.model.s.launcher.dialog.MaterialDialog;
import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s.launcher.mode.WidgetsModel;
import com.model.s.launcher.notificationbadge.badge.BadgeDataProvider;
import com.model.s.launcher.notificationbadge.badge.PackageKey;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.fragment.SettingsActivity;
import com.model.s.launcher.widget.PendingAddWidgetInfo;
import com.model.s.widget.ShortcutStyleWidgetView;
import com.model.s.widget.freestyle.FreeStyleWidgetHostView;
import com.model.s10.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.common.util.thread.ThreadPoolUtil;

/**
 * The home screen activity: the desktop pages, the dock, the overview panel and the app drawer,
 * filled by the {@link LauncherModel} loader through the {@link LauncherModel.Callbacks}.
 */
public class Launcher extends Activity implements LauncherModel.Callbacks, View.OnClickListener,
        View.OnLongClickListener {
    /** Delay before an overview button's action runs, so its scale animation can play. */
    static final int SCALE_ANIMATION_DELAYED = 250;

    /**
     * Request codes that onActivityResult dispatches on; a REQUEST_PICK_SHORTCUT result is itself
     * started again under REQUEST_CREATE_SHORTCUT to get the actual shortcut.
     */
    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_PICK_SHORTCUT = 7;
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_PICK_WALLPAPER = 10;
    static final int REQUEST_BIND_APPWIDGET = 11;
    static final int REQUEST_SELECT_FREESTYLE_APPS = 4001;

    /**
     * Host id for the AppWidgetHost; every widget id the launcher allocates comes from this host
     * and is deleted again when its add is cancelled or finds no room.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    /** Launcher widget kinds, by the appWidgetId of their pending info. */
    static final int KK_WIDGET_PHOTO_FRAME = 8087;
    static final int KK_WIDGET_CLOCK = 8090;
    static final int KK_WIDGET_FREE_STYLE = 8091;
    static final int KK_WIDGET_BOOST = 8092;
    static final int KK_WIDGET_SEARCH = 8081;

    /**
     * Actions matched one by one in LauncherReceiver; all six are added to the filter registered
     * in onCreate.
     */
    static final String ACTION_EXIT_LAUNCHER = "com.model.s10.launcher.broadcast.action_exit_launcher";
    static final String ACTION_RESTART_LAUNCHER = "com.model.s10.launcher.broadcast.action_restart_launcher";
    static final String ACTION_FREE_STYLE_WIDGET_CREATE = "com.model.s..kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE";
    static final String ACTION_CREATE_SEARCH_WIDGET = "action_create_search_widget_view";
    /** Sent by the notification listener: extra_package and extra_count. */
    public static final String ACTION_BADGE_COUNT = "com.model.s10.launcher.ACTION_BADGE_COUNT";
    /** Sent by the drawer's sort dialog when custom sort is picked again: opens the custom order. */
    static final String ACTION_CUSTOM_SORT = "com.model.s10.launcher.customSort";
    /**
     * Written as true as soon as the guide is shown, so onCreate shows the guide only while this
     * flag is still false.
     */
    static final String PREF_GESTURE_GUIDE_SHOWN = "pref_home_gesture_guide_shown";
    /**
     * Value written by setRecentAppsToSearchPage: flattened component names, each followed by a
     * semicolon, newest first.
     */
    static final String PREF_SEARCH_RECENT_APPS = "pref_search_recent_apps";
    /**
     * Upper bound on mRecentApps; startShortcut trims the list from its oldest end after every
     * successful start.
     */
    static final int MAX_RECENT_APPS = 8;
    /** Settings read when the launcher is created; a change to one recreates it when it resumes. */
    static final String SETTINGS_APPLIED_ON_CREATE = "pref_(desktop_(grid|horizontal_margin|vertical_margin"
            + "|icon_scale|show_icon_label|label_two_lines|icon_label_color|hide_notification_bar|status_dark_icon)"
            + "|destop_enable_infinite_scrolling|dock_(icons|icon_scale|width_margin)|show_dock_app_label"
            + "|drawer_(grid_columns|icon_scale|text_size|display_label_as_two_lines)|theme_select_font)";

    public static boolean isGuestMode = false;
    /**
     * Read from the settings once per onCreate; it is static, so every Launcher instance in the
     * process shares the last value read.
     */
    public static boolean DRAWER_NIGHT_MODE = false;

    /**
     * Returned by LauncherAppState.setLauncher, which takes this activity as the callbacks target
     * of the loader.
     */
    LauncherModel mModel;
    IconCache mIconCache;
    DeviceProfile mDeviceProfile;
    FrameLayout mLauncherView;
    DragLayer mDragLayer;
    Workspace mWorkspace;
    /**
     * The dock grid, set up with numHotseatIcons columns and a single row, so dock items are
     * always placed in row 0.
     */
    CellLayout mHotseat;
    DragController mDragController;
    View mOverviewPanel;
    View mOverviewEditPanel;
    View mOverviewDragPageTip;
    /**
     * While this tip is visible in overview mode, onClick treats taps on icons as selection for a
     * new folder instead of starting apps.
     */
    View mOverviewCreateFolderTip;
    View mSidebarGuide;
    /**
     * Its visibility is the drawer's open state: showAppsCustomizeTabHost and showWorkspace toggle
     * it, and onBackPressed reads it.
     */
    AppsCustomizeTabHost mAppsCustomizeTabHost;
    AppsCustomizePagedView mAppsCustomizeContent;
    LauncherLoadingTermsView mLoadingTermsView;
    /**
     * Receives the apps chosen under REQUEST_SELECT_FREESTYLE_APPS; when it is null the result is
     * dropped.
     */
    public FreeStyleWidgetHostView freeStyleWidgetView;
    /** Tidy button state: true packs toward the top left next, false toward the bottom right. */
    final boolean[] leftUp = {true};

    private final BadgeDataProvider mBadgeDataProvider = new BadgeDataProvider();
    private final Handler mHandler = new Handler();
    /**
     * Widget binds deferred by waitUntilResume; onResume runs and empties them.
     */
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();
    /**
     * Every app from the loader, hidden ones included; the drawer only ever gets a filtered copy
     * built by updateDrawerApps.
     */
    private final ArrayList<AppInfo> mAllApps = new ArrayList<>();
    /**
     * Explicit components started from icons, newest first, at most MAX_RECENT_APPS entries.
     */
    private final ArrayList<ComponentName> mRecentApps = new ArrayList<>();
    /** Apps that currently have a badge, re-applied after the desktop is bound again. */
    private final HashSet<PackageKey> mBadgedPackages = new HashSet<>();
    private AppWidgetHost mAppWidgetHost;
    private WidgetsModel mWidgetsModel;
    /**
     * Starts as true, so widget binds that arrive before the first onResume are deferred as well.
     */
    private boolean mPaused = true;
    /**
     * The card view of the open folder, or null; openFolder and closeFolder keep at most one on
     * the drag layer.
     */
    private View mOpenFolder;
    private final LauncherReceiver mReceiver = new LauncherReceiver();
    /**
     * Settings text taken by applySettings, compared with a fresh snapshot in onResume.
     */
    private String mSettingsSnapshot;
    /** The label font picked in the theme settings; null for the system font. */
    Typeface mLabelTypeface;

    /** Where the item being added from a picker goes. */
    private long mPendingContainer = LauncherSettings.Favorites.CONTAINER_DESKTOP;
    /**
     * Target of the item being added from a picker; set by rememberPendingCell and read when the
     * result comes back.
     */
    private long mPendingScreenId;
    /**
     * The requested cell, or -1 in both slots when the pick came with no dropped cell.
     */
    private final int[] mPendingCell = new int[2];
    /**
     * Span used by completeAddAppWidget; a drop sets it from the widget, a picker result resets it
     * to one by one.
     */
    private int[] mPendingSpan = {1, 1};

    /**
     * The order is needed: setContentView must come before setupViews, and setupViews before
     * applySettings, since applySettings pads mHotseat, which setupViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance();
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        mDeviceProfile = app.getDeviceProfile();
        mDragController = new DragController(this);
        DRAWER_NIGHT_MODE = SettingData.getNightModeEnable(this);

        setContentView(R.layout.launcher);
        setupViews();
        applySettings();

        // On first run the terms screen takes precedence and the gesture guide is not shown in the
        // same create.
        if (SettingData.getIsFirstRunWelcome(this)) {
            showLoadingTermsView();
        } else if (!getPrefs().getBoolean(PREF_GESTURE_GUIDE_SHOWN, false)) {
            showHomePageGestureGuide(null);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EXIT_LAUNCHER);
        filter.addAction(ACTION_RESTART_LAUNCHER);
        filter.addAction(ACTION_FREE_STYLE_WIDGET_CREATE);
        filter.addAction(ACTION_CREATE_SEARCH_WIDGET);
        filter.addAction(ACTION_BADGE_COUNT);
        filter.addAction(ACTION_CUSTOM_SORT);
        // From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
        // do not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // Runs on a pool thread, off the UI thread, while the loader starts.
        ThreadPoolUtil.execute(new OldUserPrefsResetRunnable(this));
        // Binding results come back later through the LauncherModel.Callbacks methods of this
        // class.
        mModel.startLoader();
        // The launch intent is checked here; intents delivered to a running instance go through
        // onNewIntent instead.
        showAllAppsIfAsked(getIntent());
        startService(new Intent(this, LauncherService.class)
                .setAction("com.model.s10.launcher.LauncherService.ACTION_NOT_BE_KILL").setFlags(200));
    }

    /**
     * The same default preferences hold the settings snapshot keys, the guide flag and the recent
     * apps list.
     */
    private android.content.SharedPreferences getPrefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this);
    }

    /** Applies the window, dock and font settings; grid and icon sizes come with the device profile. */
    private void applySettings() {
        // Taken before the settings are applied, so onResume compares against exactly what this
        // instance used.
        mSettingsSnapshot = settingsSnapshot();
        // The fullscreen flag is only ever added; turning the setting off recreates the activity,
        // since its key is in the snapshot pattern.
        if (SettingData.getDesktopHideNotificationBar(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (SettingData.getDesktopStatusDarkIcon(this)) {
            View decor = getWindow().getDecorView();
            // ORed with the current flags so other system UI flags already set stay in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mHotseat.setPadding(mDeviceProfile.hotseatPaddingXPx, 0, mDeviceProfile.hotseatPaddingXPx, 0);
        String font = SettingData.getThemeSelectFont(this);
        // The font setting has the form package/asset path, e.g. "pkg.fonts/fonts/a.ttf" gives the
        // package "pkg.fonts" and the asset "fonts/a.ttf"; a value with no slash, or one starting
        // with a slash, leaves mLabelTypeface null.
        int slash = font.indexOf('/');
        if (slash > 0) {
            try {
                // The font is read from the assets of the other package through its package
                // context.
                mLabelTypeface = Typeface.createFromAsset(
                        createPackageContext(font.substring(0, slash), 0).getAssets(), font.substring(slash + 1));
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // The font's app is gone: the labels keep the system font.
            }
        }
    }

    /**
     * Builds one line per preference whose key matches SETTINGS_APPLIED_ON_CREATE, in the form
     * key=value.
     */
    private String settingsSnapshot() {
        StringBuilder snapshot = new StringBuilder();
        // The TreeMap sorts the keys, so two snapshots of the same values give the same text and
        // can be compared with equals.
        for (Map.Entry<String, ?> entry : new TreeMap<>(getPrefs().getAll()).entrySet()) {
            // String.matches needs the whole key to match: "pref_dock_icons" is taken, while a key
            // with extra text after it is not.
            if (entry.getKey().matches(SETTINGS_APPLIED_ON_CREATE)) {
                snapshot.append(entry).append('\n');
            }
        }
        return snapshot.toString();
    }

    /** Finds the views of the launcher layout and attaches their listeners. */
    private void setupViews() {
        mLauncherView = findViewById(R.id.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        // Each container gets the activity before any item is bound into it.
        mDragLayer.setup(this);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.setup(this);
        mWorkspace.setOnLongClickListener(this);
        mHotseat = findViewById(R.id.hotseat);
        // The dock is given one row; addItemView relies on this by forcing dock items to row 0.
        mHotseat.setGridSize(mDeviceProfile.numHotseatIcons, 1);
        mSidebarGuide = findViewById(R.id.sidebar_guide);

        mOverviewPanel = findViewById(R.id.overview_panel);
        mOverviewEditPanel = findViewById(R.id.overview_edit_panel);
        mOverviewDragPageTip = findViewById(R.id.overview_drag_page_tip);
        mOverviewCreateFolderTip = findViewById(R.id.overview_create_folder_tip);

        View widgetButton = findViewById(R.id.widget_button);
        // Each overview button gets a tap action and a long-press listener of its own.
        widgetButton.setOnClickListener(new WidgetButtonClickListener(this));
        widgetButton.setOnLongClickListener(new WidgetLongClickListener(this));
        View wallpaperButton = findViewById(R.id.wallpaper_button);
        wallpaperButton.setOnClickListener(new WallpaperButtonClickListener(this));
        wallpaperButton.setOnLongClickListener(new WallpaperLongClickListener(this));
        View settingsButton = findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new SettingsButtonClickListener(this));
        settingsButton.setOnLongClickListener(new SystemSettingsLongClickListener(this));
        View editButton = findViewById(R.id.edit_button);
        editButton.setOnClickListener(new EditButtonClickListener(this));
        editButton.setOnLongClickListener(new EditLongClickListener(this));
        View launcherSettingButton = findViewById(R.id.launcher_setting_button);
        launcherSettingButton.setOnClickListener(new LauncherSettingButtonClickListener(this));
        launcherSettingButton.setOnLongClickListener(new LauncherSettingLongClickListener(this));

        findViewById(R.id.tidy_button).setOnClickListener(new TidyPageClickListener(this));
        findViewById(R.id.create_folder_button).setOnClickListener(new CreateFolderClickListener(this));
        findViewById(R.id.overview_tips_button).setOnClickListener(new OverviewTipsClickListener(this));
        // Asks for confirmation first; the folder is only built by addClassifyFolder after OK.
        findViewById(R.id.classify_folder_button).setOnClickListener(v -> showClassifyFolderDialog());

        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        findViewById(R.id.all_apps_button).setOnClickListener(v -> showAppsCustomizeTabHost());
    }

    /**
     * First run: shows the terms screen over the launcher, which stays hidden until "go" is
     * tapped, and starts the logo's ripple waves.
     */
    private void showLoadingTermsView() {
        // Inflated with the launcher view as parent but not attached, so the layout params from
        // the XML apply when it is added next.
        mLoadingTermsView = (LauncherLoadingTermsView) LayoutInflater.from(this)
                .inflate(R.layout.launcher_loading_terms, mLauncherView, false);
        mLauncherView.addView(mLoadingTermsView);
        mLoadingTermsView.setLauncher(this);
        mLoadingTermsView.setBrother(mDragLayer);
        mLoadingTermsView.setVisibility(View.VISIBLE);
        LauncherLoadingRippleBackground rippleBackground =
                mLoadingTermsView.findViewById(R.id.terms_logo);
        // Posted, so the ripple starts on a later UI turn, after the terms view has been added.
        rippleBackground.post(new LoadingRippleStartRunnable(this, rippleBackground));
    }

    /** Shows the gesture guide; closing it removes it and runs closeRunnable (may be null). */
    void showHomePageGestureGuide(Runnable closeRunnable) {
        // Added as the last child of mLauncherView, so it draws above the launcher;
        // GestureGuideCloseListener removes it again.
        HomePageGestureGuide guide = (HomePageGestureGuide) LayoutInflater.from(this)
                .inflate(R.layout.home_page_gesture_guide, mLauncherView, false);
        guide.setOnCloseListener(new GestureGuideCloseListener(this, guide, closeRunnable));
        mLauncherView.addView(guide);
        // The flag is set when the guide is shown, not when it is closed, so a guide left open
        // still counts as shown.
        getPrefs().edit().putBoolean(PREF_GESTURE_GUIDE_SHOWN, true).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A changed create-time setting rebuilds the whole activity; returning here skips the
        // rest, which the new instance redoes.
        if (!settingsSnapshot().equals(mSettingsSnapshot)) {
            recreate();
            return;
        }
        // mPaused must be cleared before the deferred binds run, or bindAppWidget would queue them
        // again instead of binding.
        mPaused = false;
        mWorkspace.loadHiddenApps();
        // Copied and cleared before running, so the loop never iterates the list that the
        // runnables might add to.
        ArrayList<Runnable> callbacks = new ArrayList<>(mBindOnResumeCallbacks);
        mBindOnResumeCallbacks.clear();
        for (Runnable r : callbacks) {
            r.run();
        }
        // Asked for from the settings' teaching view entry.
        if (SettingData.getIsShowTeachingView(this)) {
            SettingData.setIsShowTeachingView(this, false);
            showHomePageGestureGuide(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showAllAppsIfAsked(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, waitUntilResume defers widget binds.
        mPaused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Widget updates are received only between onStart and onStop.
        getAppWidgetHost().startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getAppWidgetHost().stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);
        mModel.stopLoader();
        startService(new Intent(this, LauncherService.class)
                .setAction("com.model.s10.launcher.LauncherService.ACTION_NOT_BE_KILL").setFlags(201));
    }

    @Override
    public void onBackPressed() {
        // Back closes the top layer first: an open folder, then the drawer, then overview; with
        // none of them, nothing happens and super is not called, so back never finishes the home
        // activity.
        if (mOpenFolder != null) {
            closeFolder();
        } else if (mAppsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            showWorkspace();
        } else if (mWorkspace.isInOverviewMode()) {
            exitOverviewMode(true);
        }
    }

    /** Runs r now, or when the launcher resumes if it is paused. Returns true if deferred. */
    private boolean waitUntilResume(Runnable r) {
        // On true the caller returns and leaves the work to r, which onResume runs later.
        if (mPaused) {
            mBindOnResumeCallbacks.add(r);
            return true;
        }
        return false;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public BadgeDataProvider getBadgeDataProvider() {
        return mBadgeDataProvider;
    }

    /** Stores an app's notification count and updates its icons and folders. */
    public void onBadgeCountChanged(String packageName, int count) {
        // A count of zero or below clears the app's badge entry; the workspace is updated with the
        // count in either case.
        if (count > 0) {
            mBadgedPackages.add(new PackageKey(packageName));
        } else {
            mBadgedPackages.remove(new PackageKey(packageName));
        }
        mWorkspace.updateShortcutBadge(packageName, count);
    }

    // ---- Model callbacks ----

    @Override
    public void startBinding() {
        // Clears pages and dock before a new bind pass so items from the previous pass are not
        // doubled.
        mWorkspace.removeAllPages();
        mHotseat.getShortcutsAndWidgets().removeAllViews();
        // The dock grid is set again with its current size while it is empty.
        mHotseat.setGridSize(mHotseat.getCountX(), mHotseat.getCountY());
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        // Pages are inserted in the given order, one per screen id.
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewPage(screenId);
        }
        // An empty screen list still yields one page with id 0, so the workspace is never empty;
        // finishBindingItems relies on having at least one page.
        if (mWorkspace.getChildCount() == 0) {
            mWorkspace.insertNewPage(0);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        // Only shortcuts and folders are built here; widgets arrive through bindAppWidget and any
        // other item type is skipped.
        for (ItemInfo item : items) {
            View view;
            if (item instanceof ShortcutInfo) {
                view = createShortcut((ShortcutInfo) item);
            } else if (item instanceof FolderInfo) {
                // Folder contents are sorted before the icon is built from them.
                Collections.sort(((FolderInfo) item).contents, new ShortcutIdComparator(this));
                CellLayout parent = item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT
                        ? mHotseat : mWorkspace.getScreenWithId(item.screenId);
                // When the folder's page is missing the dock is used only as parent for building
                // the icon; addItemView then drops it because its page is still missing.
                view = createFolderIcon(parent != null ? parent : mHotseat, (FolderInfo) item);
            } else {
                continue;
            }
            addItemView(view, item);
        }
    }

    /** Puts an item view on its dock cell or desktop page; a taken cell moves it to a free one. */
    private void addItemView(View view, ItemInfo item) {
        // Items whose page does not exist are dropped without touching their row.
        CellLayout layout = item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT
                ? mHotseat : mWorkspace.getScreenWithId(item.screenId);
        if (layout == null) {
            return;
        }
        int x = item.cellX;
        // Dock items always go to row 0 whatever their stored cellY, e.g. a dock item stored at
        // cellY 3 is placed at row 0.
        int y = item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT ? 0 : item.cellY;
        // A taken region moves the item to the first free cell of the same layout and rewrites its
        // row; if no cell fits the span, the item is not shown and its row keeps the old cell.
        if (!layout.isRegionVacant(x, y, item.spanX, item.spanY)) {
            int[] cell = new int[2];
            if (!layout.findCellForSpan(cell, item.spanX, item.spanY)) {
                return;
            }
            x = cell[0];
            y = cell[1];
            LauncherModel.moveItemInDatabase(this, item, item.container, item.screenId, x, y);
        }
        layout.addViewToCellLayout(view, -1, -1,
                new CellLayout.LayoutParams(x, y, item.spanX, item.spanY), true);
    }

    View createShortcut(ShortcutInfo info) {
        BubbleTextView favorite = (BubbleTextView) LayoutInflater.from(this)
                .inflate(R.layout.application, mWorkspace, false);
        boolean dock = info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT;
        // Dock icons take the dock size and dock label setting, desktop icons the desktop ones.
        favorite.setIconSize(dock ? mDeviceProfile.hotseatIconSizePx : mDeviceProfile.iconSizePx);
        favorite.applyFromShortcutInfo(info, mIconCache);
        if (dock ? SettingData.getShowDockAppLabel(this) : SettingData.getDesktopShowIconLabel(this)) {
            favorite.setTextColor(SettingData.getDesktopIconLabelColor(this));
        } else {
            // A hidden label is made transparent with no shadow rather than removed.
            favorite.setTextColor(Color.TRANSPARENT);
            favorite.setShadowLayer(0, 0, 0, 0);
        }
        // Two-line labels apply to desktop icons only.
        if (!dock && SettingData.getDesktopLabelTwoLines(this)) {
            favorite.setSingleLine(false);
            favorite.setMaxLines(2);
        }
        if (mLabelTypeface != null) {
            favorite.setTypeface(mLabelTypeface);
        }
        favorite.setOnClickListener(this);
        favorite.setOnLongClickListener(this);
        return favorite;
    }

    FolderIcon createFolderIcon(CellLayout layout, FolderInfo info) {
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, this, layout, info, mIconCache);
        // Each content adds its badge info, so the folder icon can reflect badges of the apps
        // inside.
        for (ShortcutInfo content : info.contents) {
            icon.addShortcutBadgeInfo(content);
        }
        icon.setOnClickListener(this);
        icon.setOnLongClickListener(this);
        return icon;
    }

    @Override
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        // While paused the bind is queued as a runnable and this call returns at once.
        if (waitUntilResume(new BindAppWidgetRunnable(this, item))) {
            return;
        }
        View view = createWidgetView(item);
        // No view means the widget's provider is no longer known; the item is then skipped and its
        // row kept.
        if (view == null) {
            return;
        }
        // The tag is the widget info, so onClick ignores widget views, while a long press still
        // enters overview.
        view.setTag(item);
        view.setOnLongClickListener(this);
        addItemView(view, item);
    }

    /** The view of a desktop widget: a system app widget or one of the launcher's own. */
    private View createWidgetView(LauncherAppWidgetInfo item) {
        // The launcher's own widgets need no AppWidgetManager: the free style one is picked by its
        // provider class name, every other one becomes a container with a centered white label of
        // its title.
        if (item.itemType == LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET) {
            if (item.providerName != null
                    && FreeStyleWidgetHostView.class.getName().equals(item.providerName.getClassName())) {
                return new FreeStyleWidgetHostView(this, item.appWidgetId);
            }
            ShortcutStyleWidgetView widget = new ShortcutStyleWidgetView(this);
            TextView label = new TextView(this);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFFFFFFFF);
            label.setText(item.title != null ? item.title : getString(R.string.widgets));
            widget.addView(label);
            return widget;
        }
        // System widgets need provider info for their id; without it null is returned.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        if (info == null) {
            return null;
        }
        AppWidgetHostView hostView = getAppWidgetHost().createView(this, item.appWidgetId, info);
        hostView.setAppWidget(item.appWidgetId, info);
        return hostView;
    }

    private AppWidgetHost getAppWidgetHost() {
        // Created on first use; onStart is normally the first caller.
        if (mAppWidgetHost == null) {
            mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        }
        return mAppWidgetHost;
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        // Keeps the current page within range after a rebind, e.g. current page 4 with three pages
        // bound snaps to page 2.
        mWorkspace.snapToPage(Math.min(mWorkspace.getCurrentPage(), mWorkspace.getChildCount() - 1));
        // Badges are applied again from a copy of the badged set, since the views were rebuilt.
        mWorkspace.updateIconBadges(new HashSet<>(mBadgedPackages));
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        // The list is replaced, not merged.
        mAllApps.clear();
        mAllApps.addAll(apps);
        updateDrawerApps();
    }

    /** Hands the drawer the apps that are not hidden. */
    void updateDrawerApps() {
        ArrayList<AppInfo> visible = new ArrayList<>();
        for (AppInfo app : mAllApps) {
            // Hidden apps stay in mAllApps and are only left out of the drawer's copy.
            if (!mWorkspace.isHidden(app.componentName)) {
                visible.add(app);
            }
        }
        mAppsCustomizeContent.setApps(visible);
    }

    /**
     * Rebuilds the drawer list from mAllApps with the current hidden set.
     */
    void onHiddenAppsChanged() {
        updateDrawerApps();
    }

    @Override
    public void bindComponentsRemoved(ArrayList<String> packageNames, ArrayList<AppInfo> appInfos) {
        // Removal takes three steps: desktop items of whole packages, then desktop items of each
        // single removed component, then apps of the removed packages from mAllApps.
        if (!packageNames.isEmpty()) {
            mWorkspace.removeItemsByPackageName(packageNames);
        }
        for (AppInfo info : appInfos) {
            mAllApps.remove(info);
            mWorkspace.removeItems(LauncherModel.filterItemInfos(mWorkspace.getAllItemInfos(),
                    new LauncherModelComponentFilter(mModel, info.componentName)));
        }
        ArrayList<AppInfo> remaining = new ArrayList<>();
        for (AppInfo app : mAllApps) {
            // Apps with no component are kept; an app is dropped when its package is in the
            // removed list.
            if (app.componentName == null || !packageNames.contains(app.componentName.getPackageName())) {
                remaining.add(app);
            }
        }
        mAllApps.clear();
        mAllApps.addAll(remaining);
        updateDrawerApps();
    }

    @Override
    public void bindWidgetsModel(WidgetsModel model) {
        mWidgetsModel = model;
    }

    // ---- Clicks ----

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // In folder-pick mode a tap toggles a shortcut's selection and nothing is started; taps on
        // folders do nothing there.
        if (mWorkspace.isInOverviewMode() && mOverviewCreateFolderTip.getVisibility() == View.VISIBLE) {
            if (tag instanceof ShortcutInfo) {
                mDragController.toggleDragView(v);
            }
            return;
        }
        if (tag instanceof ShortcutInfo) {
            startShortcut(v, (ShortcutInfo) tag);
        } else if (tag instanceof FolderInfo) {
            openFolder((FolderIcon) v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press enters overview, unless overview is already shown; there false is returned.
        if (!mWorkspace.isInOverviewMode()) {
            showOverviewMode(true);
            return true;
        }
        return false;
    }

    /**
     * Starts the icon's app; an icon whose intent names no activity and matches several apps
     * lets the user choose one.
     */
    private void startShortcut(View v, ShortcutInfo info) {
        Intent intent = info.intent;
        if (intent == null) {
            return;
        }
        // An implicit intent that matches more than one activity opens the chooser, e.g. three
        // matches show three choices; one match starts directly, and none ends in the toast of
        // startActivitySafely.
        if (intent.getComponent() == null) {
            List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
            if (matches.size() > 1) {
                ArrayList<AppInfo> apps = new ArrayList<>();
                for (ResolveInfo ri : matches) {
                    apps.add(new AppInfo(ri, mIconCache));
                }
                showChooseAppsLayout(v, apps);
                return;
            }
        }
        // A copy gets the new-task flag, so the stored intent of the shortcut is left unchanged.
        if (startActivitySafely(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                && intent.getComponent() != null) {
            // Only explicit components enter the recent list: a repeat is moved to the front, e.g.
            // starting the fourth of five entries puts it first, and a ninth new entry pushes out
            // the oldest.
            mRecentApps.remove(intent.getComponent());
            mRecentApps.add(0, intent.getComponent());
            while (mRecentApps.size() > MAX_RECENT_APPS) {
                mRecentApps.remove(mRecentApps.size() - 1);
            }
        }
    }

    boolean startActivitySafely(Intent intent) {
        // Returns true once startActivity returns, false with a toast when no activity matches or
        // the start is refused.
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Shows the app chooser for the tapped icon over the desktop. */
    void showChooseAppsLayout(View v, ArrayList<AppInfo> apps) {
        ChooseAppsLayout chooser = new ChooseAppsLayout(this);
        chooser.setApps(apps, new ChooseAppItemClickListener(this, apps, chooser, v));
        // Fixed size of 300 by 400 dp converted to pixels, e.g. a density of 2.0 gives 600 by 800
        // pixels, centered on the drag layer.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (300 * density),
                (int) (400 * density), Gravity.CENTER);
        mDragLayer.addView(chooser, lp);
    }

    /** Shows a folder's icons in a card over the desktop. */
    void openFolder(FolderIcon folderIcon) {
        // Any open card is removed first, so only one folder card is shown at a time.
        closeFolder();
        FolderInfo info = folderIcon.getFolderInfo();
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xCC222222);
        // 16 dp padding in pixels, e.g. 48 at density 3.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        card.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(info.title);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(18);
        card.addView(title);
        for (ShortcutInfo content : info.contents) {
            BubbleTextView icon = (BubbleTextView) LayoutInflater.from(this)
                    .inflate(R.layout.application, card, false);
            icon.applyFromShortcutInfo(content, mIconCache);
            // Icons in the card use the activity's onClick, so a tap inside the folder goes
            // through the same path as a desktop tap.
            icon.setOnClickListener(this);
            card.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mOpenFolder = card;
        mDragLayer.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Closes the open folder, if any. */
    void closeFolder() {
        if (mOpenFolder != null) {
            mDragLayer.removeView(mOpenFolder);
            mOpenFolder = null;
        }
    }

    // ---- Drawer ----

    void showAppsCustomizeTabHost() {
        mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
    }

    /** The notification toolbar's "all apps" tile starts the launcher with this extra. */
    private void showAllAppsIfAsked(Intent intent) {
        // A missing extra counts as false, so ordinary launches keep the desktop.
        if (intent.getBooleanExtra("EXTRA_IS_START_ALL_APPS", false)) {
            showAppsCustomizeTabHost();
        }
    }

    void showWorkspace() {
        mAppsCustomizeTabHost.setVisibility(View.GONE);
    }

    /** Hands the search page the most recently started apps, newest first. */
    public void setRecentAppsToSearchPage() {
        // Each name ends in a semicolon, e.g. two entries give "pkg/.A;pkg/.B;"; an empty list
        // writes an empty string.
        StringBuilder value = new StringBuilder();
        for (ComponentName cn : mRecentApps) {
            value.append(cn.flattenToString()).append(';');
        }
        getPrefs().edit().putString(PREF_SEARCH_RECENT_APPS, value.toString()).apply();
    }

    /** Opens the voice search. */
    public void startVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(intent);
    }

    // ---- Overview ----

    void showOverviewMode(boolean animated) {
        // A locked desktop blocks overview entirely, so the long press has no visible effect.
        if (SettingData.getDesktopLockDesktop(this)) {
            return;
        }
        // The main overview panel is shown while the edit panel and both tips are hidden, which
        // also leaves folder-pick mode.
        mWorkspace.setOverviewMode(true, animated);
        mOverviewPanel.setVisibility(View.VISIBLE);
        mOverviewEditPanel.setVisibility(View.GONE);
        mOverviewDragPageTip.setVisibility(View.GONE);
        mOverviewCreateFolderTip.setVisibility(View.GONE);
    }

    void exitOverviewMode(boolean animated) {
        mWorkspace.setOverviewMode(false, animated);
        mOverviewPanel.setVisibility(View.GONE);
        mOverviewEditPanel.setVisibility(View.GONE);
        mOverviewDragPageTip.setVisibility(View.GONE);
        mOverviewCreateFolderTip.setVisibility(View.GONE);
        // Drops any icons picked in folder-pick mode.
        mDragController.clearDragViews();
    }

    /** Overview with the edit bar: tidy, pick icons for a folder, tips. */
    void overviewModeWithAddEdit() {
        // Enters overview only when not in it yet, so an already running overview is not started
        // again.
        if (!mWorkspace.isInOverviewMode()) {
            mWorkspace.setOverviewMode(true, true);
        }
        mOverviewPanel.setVisibility(View.GONE);
        mOverviewEditPanel.setVisibility(View.VISIBLE);
        mOverviewDragPageTip.setVisibility(View.VISIBLE);
        mOverviewCreateFolderTip.setVisibility(View.VISIBLE);
    }

    void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay,
            Runnable onCompleteRunnable) {
        // Leaves overview after 300 ms, or 600 ms with the extended delay, then runs the optional
        // follow-up.
        mHandler.postDelayed(() -> {
            exitOverviewMode(true);
            if (onCompleteRunnable != null) {
                onCompleteRunnable.run();
            }
        }, extendedDelay ? 600 : 300);
    }

    /** Opens the launcher's settings home. */
    void startSettings() {
        startActivitySafely(new Intent(this, SettingsActivity.class));
    }

    static void showSettingsHintFor(Launcher launcher) {
        // Static entry so listeners can open the hint for a given launcher.
        launcher.showSettingsHint();
    }

    /** Long press on an overview button: haptic feedback and a hint pointing to the settings. */
    private void showSettingsHint() {
        // The feedback is played through the workspace view.
        mWorkspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(R.string.settings_hint_title);
        dialog.setMessage(R.string.settings_hint_content);
        dialog.setPositiveButton(R.string.settings_button_text, new SettingsHintOpenClickListener(this, dialog));
        dialog.show();
    }

    /** Asks before adding a folder that groups the apps not yet on the desktop. */
    void showClassifyFolderDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(R.string.classify_folder_title);
        dialog.setMessage(R.string.classify_folder_content);
        dialog.setNegativeButton(android.R.string.cancel, new ClassifyFolderCancelClickListener(this, dialog));
        dialog.setPositiveButton(android.R.string.ok, new ClassifyFolderConfirmClickListener(this, dialog));
        dialog.show();
    }

    /** Adds, at the first free cell of the current page, a folder of the apps not on the desktop. */
    void addClassifyFolder() {
        CellLayout layout = mWorkspace.getCurrentCellLayout();
        int[] cell = new int[2];
        // Needs one free cell on the current page; with no page or no cell a toast is shown and
        // nothing is written.
        if (layout == null || !layout.findCellForSpan(cell, 1, 1)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        HashSet<ComponentName> onDesktop = new HashSet<>();
        // Collects the components of desktop shortcuts and of shortcuts inside folders, so those
        // apps are not put in the new folder.
        for (ItemInfo info : mWorkspace.getAllItemInfos()) {
            if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null) {
                onDesktop.add(((ShortcutInfo) info).intent.getComponent());
            } else if (info instanceof FolderInfo) {
                for (ShortcutInfo content : ((FolderInfo) info).contents) {
                    if (content.intent != null) {
                        onDesktop.add(content.intent.getComponent());
                    }
                }
            }
        }
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = getString(R.string.classify_folder_name);
        // The folder row is written first; its id is then the container of every shortcut written
        // below.
        LauncherModel.addItemToDatabase(this, folderInfo, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                mWorkspace.getIdForScreen(layout), cell[0], cell[1]);
        int rank = 0;
        for (AppInfo app : mAllApps) {
            // Apps already on the desktop and hidden apps are skipped.
            if (onDesktop.contains(app.componentName) || mWorkspace.isHidden(app.componentName)) {
                continue;
            }
            ShortcutInfo shortcut = new ShortcutInfo(app);
            // Shortcuts are stored in order with cellX as rank, e.g. 0, 1, 2, and cellY 0.
            LauncherModel.addItemToDatabase(this, shortcut, folderInfo.id, 0, rank++, 0);
            folderInfo.add(shortcut);
        }
        // The folder icon is built after its contents are added, so it shows them and their
        // badges.
        layout.addViewToCellLayout(createFolderIcon(layout, folderInfo), -1, -1,
                new CellLayout.LayoutParams(cell[0], cell[1], 1, 1), true);
    }

    // ---- Adding widgets and shortcuts ----

    /**
     * Lists the launcher's widgets, the system pickers, the installed app widgets and the apps'
     * shortcuts; a pick is dropped on the current page.
     */
    public void showWidgetsView(boolean animated, boolean resetPageToZero) {
        // Built-in choices: entry i of ids, spanXs and spanYs describes the same widget, e.g.
        // entry 0 spans 4 by 2.
        final int[] ids = {KK_WIDGET_FREE_STYLE, KK_WIDGET_CLOCK, KK_WIDGET_PHOTO_FRAME,
                KK_WIDGET_BOOST, KK_WIDGET_SEARCH, -1002, -1001, -1000};
        final int[] spanXs = {4, 2, 2, 1, 4, 1, 1, 1};
        final int[] spanYs = {2, 2, 2, 1, 1, 1, 1, 1};
        ArrayList<PendingAddItemInfo> systemItems = getSystemWidgetsAndShortcuts();
        ArrayList<CharSequence> labels = new ArrayList<>();
        // The names from the string array come first, then the system items; the indexes only line
        // up while the array has one name per ids entry.
        Collections.addAll(labels, getResources().getStringArray(R.array.kk_widget_names));
        for (PendingAddItemInfo item : systemItems) {
            labels.add(item.title);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.widgets)
                .setItems(labels.toArray(new CharSequence[0]), (d, which) -> {
                    // A pick past the built-in entries maps to a system item, e.g. which 10 with 8
                    // built-in entries gives systemItems.get(2).
                    if (which >= ids.length) {
                        mWorkspace.addPendingItem(systemItems.get(which - ids.length));
                        return;
                    }
                    LauncherAppWidgetInfo widgetInfo = new LauncherAppWidgetInfo(ids[which], null);
                    widgetInfo.title = labels.get(which);
                    widgetInfo.spanX = spanXs[which];
                    widgetInfo.spanY = spanYs[which];
                    // Built-in widgets cannot shrink below their initial span.
                    widgetInfo.minSpanX = widgetInfo.spanX;
                    widgetInfo.minSpanY = widgetInfo.spanY;
                    PendingAddKKWidgetInfo pending = new PendingAddKKWidgetInfo(widgetInfo, null, null);
                    mWorkspace.addPendingItem(pending);
                })
                .setNegativeButton(android.R.string.cancel, new SystemWidgetsCancelClickListener(this))
                .show();
    }

    /** The installed app widgets (type 4) and the apps' create-shortcut activities (type 1). */
    private ArrayList<PendingAddItemInfo> getSystemWidgetsAndShortcuts() {
        ArrayList<PendingAddItemInfo> items = new ArrayList<>();
        if (mWidgetsModel != null) {
            for (AppWidgetProviderInfo provider : mWidgetsModel.getWidgets()) {
                LauncherAppWidgetInfo widgetInfo = new LauncherAppWidgetInfo(-1, provider.provider);
                // Span is the minimum size rounded up to whole cells and capped at the grid, e.g.
                // minWidth 250 with 120 px cells gives 1 + 249 / 120 = 3; a minWidth of 0 gives 1.
                widgetInfo.spanX = widgetInfo.minSpanX = Math.min(mDeviceProfile.numColumns,
                        1 + Math.max(0, provider.minWidth - 1) / mDeviceProfile.cellWidthPx);
                widgetInfo.spanY = widgetInfo.minSpanY = Math.min(mDeviceProfile.numRows,
                        1 + Math.max(0, provider.minHeight - 1) / mDeviceProfile.cellHeightPx);
                // The provider's id is left at -1; a real id is allocated only when the widget is
                // dropped.
                PendingAddWidgetInfo pending = new PendingAddWidgetInfo(widgetInfo, null, null);
                pending.title = provider.loadLabel(getPackageManager());
                items.add(pending);
            }
        }
        Intent createShortcut = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        // Each activity that answers ACTION_CREATE_SHORTCUT becomes one shortcut entry.
        for (ResolveInfo ri : getPackageManager().queryIntentActivities(createShortcut, 0)) {
            PendingAddItemInfo pending = new PendingAddItemInfo();
            pending.itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
            pending.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            pending.title = ri.loadLabel(getPackageManager());
            items.add(pending);
        }
        return items;
    }

    /** System shortcut picker. */
    public void pickActionInLowSdk() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pickIntent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        pickIntent.putExtra(Intent.EXTRA_TITLE, getText(R.string.shortcuts));
        // No cell is given, so the target cell is left to findPendingCell when the result comes
        // back.
        rememberPendingCell(LauncherSettings.Favorites.CONTAINER_DESKTOP, currentScreenId(), null);
        startActivityForResultSafely(pickIntent, REQUEST_PICK_SHORTCUT);
    }

    /** System widget picker. */
    public void pickWidgetInLowSdk() {
        // The id is allocated before the picker opens; onActivityResult deletes it again when the
        // pick is cancelled.
        int appWidgetId = getAppWidgetHost().allocateAppWidgetId();
        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        rememberPendingCell(LauncherSettings.Favorites.CONTAINER_DESKTOP, currentScreenId(), null);
        startActivityForResultSafely(pickIntent, REQUEST_PICK_APPWIDGET);
    }

    /** A shortcut provider was dropped: its create-shortcut activity makes the shortcut. */
    void processShortcutFromDrop(ComponentName componentName, long container, long screenId,
            int[] cell, int[] loc) {
        // The result arrives under REQUEST_CREATE_SHORTCUT and is placed at this remembered cell
        // if it is still free.
        rememberPendingCell(container, screenId, cell);
        Intent createShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        createShortcutIntent.setComponent(componentName);
        startActivityForResultSafely(createShortcutIntent, REQUEST_CREATE_SHORTCUT);
    }

    /** A system widget was dropped: bind it (asking permission if needed), then place it. */
    void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, long screenId, int[] cell,
            int[] span, int[] loc) {
        rememberPendingCell(container, screenId, cell);
        // Without a given span the widget's own span is used.
        mPendingSpan = span != null ? span : new int[] {info.spanX, info.spanY};
        int appWidgetId = getAppWidgetHost().allocateAppWidgetId();
        // When binding is already allowed the widget is placed right away; otherwise the system
        // bind screen asks, and its result comes back as REQUEST_BIND_APPWIDGET.
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            completeAddAppWidget(appWidgetId);
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
            startActivityForResultSafely(intent, REQUEST_BIND_APPWIDGET);
        }
    }

    private long currentScreenId() {
        CellLayout layout = mWorkspace.getCurrentCellLayout();
        // Falls back to 0 when there is no current page.
        return layout != null ? mWorkspace.getIdForScreen(layout) : 0;
    }

    private void rememberPendingCell(long container, long screenId, int[] cell) {
        mPendingContainer = container;
        mPendingScreenId = screenId;
        // A null cell is stored as -1, -1.
        mPendingCell[0] = cell != null ? cell[0] : -1;
        mPendingCell[1] = cell != null ? cell[1] : -1;
    }

    private void startActivityForResultSafely(Intent intent, int requestCode) {
        try {
            // A missing or refused picker ends in a toast, and no result arrives.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The pending cell if it is free for the span, else the first free one; null if none. */
    private int[] findPendingCell(CellLayout layout, int spanX, int spanY) {
        // Uses the remembered cell when the whole span is free there; otherwise the first free
        // cell of the layout, or null when none fits.
        if (layout.isRegionVacant(mPendingCell[0], mPendingCell[1], spanX, spanY)) {
            return new int[] {mPendingCell[0], mPendingCell[1]};
        }
        int[] cell = new int[2];
        return layout.findCellForSpan(cell, spanX, spanY) ? cell : null;
    }

    private void completeAddShortcut(Intent data) {
        // The page comes from the remembered screen id; a missing page or a result without a
        // shortcut intent adds nothing.
        CellLayout layout = mWorkspace.getScreenWithId(mPendingScreenId);
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (layout == null || intent == null) {
            return;
        }
        // Shortcuts always take one cell.
        int[] cell = findPendingCell(layout, 1, 1);
        if (cell == null) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.intent = intent;
        info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // Without an icon bitmap the shortcut keeps whatever icon ShortcutInfo gives it.
        if (icon != null) {
            info.setIcon(icon);
        }
        // The row is written first, then the view is added to the page directly.
        LauncherModel.addItemToDatabase(this, info, mPendingContainer, mPendingScreenId, cell[0], cell[1]);
        layout.addViewToCellLayout(createShortcut(info), -1, -1,
                new CellLayout.LayoutParams(cell[0], cell[1], 1, 1), true);
    }

    private void completeAddAppWidget(int appWidgetId) {
        CellLayout layout = mWorkspace.getScreenWithId(mPendingScreenId);
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        // Nothing is added when the page is gone or the id has no provider.
        if (layout == null || providerInfo == null) {
            return;
        }
        int[] cell = findPendingCell(layout, mPendingSpan[0], mPendingSpan[1]);
        if (cell == null) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            // With no room the allocated id is deleted, so the host does not keep a widget that is
            // never shown.
            getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            return;
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, providerInfo.provider);
        info.spanX = mPendingSpan[0];
        info.spanY = mPendingSpan[1];
        LauncherModel.addItemToDatabase(this, info, mPendingContainer, mPendingScreenId, cell[0], cell[1]);
        // Goes through the normal bind path, which defers while paused.
        bindAppWidget(info);
    }

    /** A launcher widget finished its set-up screen: place it where it was dropped. */
    void completeAddKKWidget(int appWidgetId, String providerClass) {
        // Depends on the pending widget and target cell the workspace stored at the drop; without
        // one the broadcast is ignored.
        if (mPendingAddKKWidgetInfo() == null) {
            return;
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId,
                new ComponentName(getPackageName(), providerClass));
        info.title = mWorkspace.mPendingAddKKWidgetInfo.widgetInfo.title;
        mWorkspace.doAddKKWidgetToBackend(info, mWorkspace.mPendingAddKKWidgetInfo, mWorkspace.mTargetCell);
        // Cleared after use, so a repeated broadcast for the same widget returns early.
        mWorkspace.mPendingAddKKWidgetInfo = null;
    }

    private PendingAddKKWidgetInfo mPendingAddKKWidgetInfo() {
        return mWorkspace.mPendingAddKKWidgetInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Widget results are handled before the result-code check, so a cancelled pick or bind
        // still frees its allocated id; with no data the id is -1 and nothing is freed.
        if (requestCode == REQUEST_BIND_APPWIDGET || requestCode == REQUEST_PICK_APPWIDGET) {
            int appWidgetId = data != null
                    ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
            if (resultCode == RESULT_OK && appWidgetId != -1) {
                AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
                // The system picker gives no span, so a picked widget is placed as one by one.
                if (info != null && requestCode == REQUEST_PICK_APPWIDGET) {
                    mPendingSpan = new int[] {1, 1};
                }
                completeAddAppWidget(appWidgetId);
            } else if (appWidgetId != -1) {
                getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            }
            return;
        }
        // Every other request needs an OK result with data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_SHORTCUT:
                // The picker returns the chosen app's create-shortcut intent, which is started to
                // get the shortcut itself.
                startActivityForResultSafely(data, REQUEST_CREATE_SHORTCUT);
                break;
            case REQUEST_CREATE_SHORTCUT:
                completeAddShortcut(data);
                break;
            case REQUEST_SELECT_FREESTYLE_APPS:
                ArrayList<ComponentName> selected =
                        data.getParcelableArrayListExtra(SelectAppsActivity.EXTRA_SELECTED);
                // Dropped when no free style widget view is set or the extra is missing.
                if (freeStyleWidgetView != null && selected != null) {
                    freeStyleWidgetView.setSelectedApps(selected);
                }
                break;
            default:
                break;
        }
    }

    // ---- Restart ----

    /** Ends the process from a worker, after hopping to the UI thread. */
    void restartLauncher() {
        // Handed to the thread pool, so the caller returns at once.
        ThreadPoolUtil.execute(new RestartLauncherRunnable(this));
    }

    /** Receives the launcher's own broadcasts: exit, restart, widget creation and badges. */
    private class LauncherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_EXIT_LAUNCHER.equals(action)) {
                // The activity finishes first; the runnable runs 300 ms later on the UI handler.
                finish();
                mHandler.postDelayed(new ExitLauncherKillRunnable(Launcher.this), 300);
            } else if (ACTION_RESTART_LAUNCHER.equals(action)) {
                restartLauncher();
            } else if (ACTION_FREE_STYLE_WIDGET_CREATE.equals(action)) {
                // Both widget actions read the same key, since AppWidgetManager.EXTRA_APPWIDGET_ID
                // is the string "appWidgetId"; a missing extra gives -1.
                completeAddKKWidget(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1),
                        FreeStyleWidgetHostView.class.getName());
            } else if (ACTION_CREATE_SEARCH_WIDGET.equals(action)) {
                completeAddKKWidget(intent.getIntExtra("appWidgetId", -1),
                        ShortcutStyleWidgetView.class.getName());
            } else if (ACTION_BADGE_COUNT.equals(action)) {
                // A missing count reads as 0 and so clears the app's badge.
                onBadgeCountChanged(intent.getStringExtra("extra_package"),
                        intent.getIntExtra("extra_count", 0));
            } else if (ACTION_CUSTOM_SORT.equals(action)) {
                // Opens the custom order screen as a separate activity.
                startActivity(new Intent(Launcher.this, DraggableGridViewPagerTestActivity.class));
            }
        }
    }
}
