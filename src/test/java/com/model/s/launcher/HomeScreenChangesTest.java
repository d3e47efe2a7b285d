/*
 * Robolectric tests that start the launcher over seeded favorites rows or installed packages and
 * check how the desktop follows data and system changes. Most tests write rows and apps through
 * HomeScreenTestData before startLauncher. They then drive one change: a package broadcast, a
 * widget pick, an activity result, a posted notification, a touch, or a preference write. Pending
 * work runs through idle(), waitFor or a looper loop, and the test asserts on the current page's
 * views and the stored favorites rows. The private helpers install a widget provider, pick a label
 * from the widget list dialog and find the page's widget view.
 */
package com.model.s.launcher;

import static android.os.Looper.getMainLooper;
import static com.model.s.launcher.HomeScreenTestData.addRow;
import static com.model.s.launcher.HomeScreenTestData.app;
import static com.model.s.launcher.HomeScreenTestData.field;
import static com.model.s.launcher.HomeScreenTestData.installApp;
import static com.model.s.launcher.HomeScreenTestData.pageViews;
import static com.model.s.launcher.HomeScreenTestData.row;
import static com.model.s.launcher.HomeScreenTestData.rows;
import static com.model.s.launcher.HomeScreenTestData.viewOf;
import static com.model.s.launcher.HomeScreenTestData.waitFor;
import static com.model.s.launcher.LauncherTestSupport.idle;
import static com.model.s.launcher.LauncherTestSupport.startLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.model.s.widget.ShortcutStyleWidgetView;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

/** How the home screen follows its data and the system: binding, removal, widgets, badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenChangesTest {
    /**
     * Container value for rows placed straight on the desktop rather than inside a folder; folder
     * children use the folder's id instead.
     */
    private static final long DESKTOP = LauncherSettings.Favorites.CONTAINER_DESKTOP;

    @Test
    public void loaderBindsRowsAndWritesTheCellOfAnItemMovedOffATakenCell() throws Exception {
        ComponentName a = installApp("com.example.a");
        ComponentName b = installApp("com.example.b");
        // Both a and b claim cell (1, 1), so the loader has to move one of them; the loop below
        // checks that the moved cell reached the view and the stored row alike.
        addRow(app(a), DESKTOP, 1, 1);
        addRow(app(b), DESKTOP, 1, 1);
        // The folder holds one copy of a, which the FolderIcon branch below expects as its only
        // content.
        FolderInfo folder = addRow(new FolderInfo(), DESKTOP, 2, 2);
        addRow(app(a), folder.id, 0, 0);
        // Widget id 8089 with a null provider; the KK widget type makes the launcher draw it
        // itself as a ShortcutStyleWidgetView whose first child shows the title.
        LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(8089, null);
        widget.itemType = LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET;
        widget.title = "Boost";
        addRow(widget, DESKTOP, 0, 3);

        Launcher launcher = startLauncher().get();

        // Expects a, b, the folder and the widget; the folder's child is not a page view.
        assertEquals(4, pageViews(launcher).size());
        for (View v : pageViews(launcher)) {
            ItemInfo info = (ItemInfo) v.getTag();
            // Ties the view's layout cell to the item's cell, then the item's cell to its row, so
            // a moved item that was never written back fails here.
            assertEquals(((CellLayout.LayoutParams) v.getLayoutParams()).cellX, info.cellX);
            assertEquals(info.cellX, (int) row(info.id).getAsInteger(LauncherSettings.Favorites.CELLX));
            assertEquals(info.cellY, (int) row(info.id).getAsInteger(LauncherSettings.Favorites.CELLY));
            if (v instanceof ShortcutStyleWidgetView) {
                assertEquals("Boost", ((TextView) ((ShortcutStyleWidgetView) v).getChildAt(0)).getText());
            } else if (v instanceof FolderIcon) {
                assertEquals(1, ((FolderIcon) v).getFolderInfo().contents.size());
            }
        }
    }

    @Test
    public void favoritesProviderGivesNewIdsAndWritesItemUpdates() {
        Launcher launcher = startLauncher().get();
        // The cast assumes the first view on the default page, with no seeded rows, is a shortcut.
        ShortcutInfo info = (ShortcutInfo) pageViews(launcher).get(0).getTag();
        long maxId = 0;
        for (ContentValues row : rows()) {
            // Takes the largest _ID in the table; the provider's next id must exceed it so new
            // items cannot reuse an existing id.
            maxId = Math.max(maxId, row.getAsLong(LauncherSettings.Favorites._ID));
        }
        assertTrue(LauncherAppState.getLauncherProvider().getNextNewItemId() > maxId);

        info.title = "Renamed";
        LauncherModel.updateItemInDatabase(launcher, info);
        // The read-back below relies on idle() having run the queued database write.
        idle();
        assertEquals("Renamed", row(info.id).getAsString(LauncherSettings.Favorites.TITLE));
        // After the write, the in-memory map must still hold this same object, not a reloaded
        // copy.
        assertSame(info, LauncherModel.sBgItemsIdMap.get(info.id));
    }

    @Test
    public void removedPackageAndDisabledActivityLoseTheirIconsAndFolderPlaces() throws Exception {
        ComponentName a = installApp("com.example.a");
        ComponentName b = installApp("com.example.b");
        ComponentName c = installApp("com.example.c");
        addRow(app(a), DESKTOP, 0, 0);
        ShortcutInfo bIcon = addRow(app(b), DESKTOP, 1, 0);
        // The folder starts with b, c and a, so each removal below can be counted: 3, then 2, then
        // 1.
        FolderInfo folder = addRow(new FolderInfo(), DESKTOP, 2, 0);
        addRow(app(b), folder.id, 0, 0);
        addRow(app(c), folder.id, 1, 0);
        addRow(app(a), folder.id, 2, 0);
        Launcher launcher = startLauncher().get();
        // The preview background's parent is the folder icon; its drawable is kept so the test can
        // see that the preview is redrawn.
        ImageView preview = launcher.findViewById(R.id.preview_background);
        Object stalePreview = preview.getDrawable();
        FolderInfo bound = ((FolderIcon) preview.getParent()).getFolderInfo();

        // The package is removed from the package manager before the broadcast, so the launcher
        // finds c gone when it handles the intent; the folder drops from 3 items to 2.
        shadowOf(launcher.getPackageManager()).removePackage(c.getPackageName());
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.c")));
        idle();
        assertEquals(2, bound.contents.size());
        assertNotSame(stalePreview, preview.getDrawable());

        // Only b's activity goes, and the broadcast is PACKAGE_CHANGED; b must leave the desktop,
        // its row and the folder, leaving a alone in the folder.
        shadowOf(launcher.getPackageManager()).removeActivity(b);
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.b")));
        idle();
        assertNull(viewOf(launcher, b));
        assertNull(row(bIcon.id));
        assertEquals(1, bound.contents.size());
        assertEquals(a, bound.contents.get(0).intent.getComponent());
        assertNotNull(viewOf(launcher, a));
    }

    /**
     * Registers a weather widget provider with the shadow AppWidgetManager. Its minimum size is
     * one pixel over a cell in each direction, which the widget tests expect to give a 2 × 2 span.
     * bindAllowed decides whether the launcher may bind the widget itself or has to start a bind
     * request for result.
     */
    private static AppWidgetProviderInfo installWidgetProvider(boolean bindAllowed) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.w", "com.example.w.Weather");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.nonLocalizedLabel = "Weather";
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        DeviceProfile grid = new DeviceProfile(RuntimeEnvironment.getApplication());
        provider.minWidth = grid.cellWidthPx + 1;
        provider.minHeight = grid.cellHeightPx + 1;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        widgets.addInstalledProvider(provider);
        widgets.setAllowedToBindAppWidgets(bindAllowed);
        return provider;
    }

    /**
     * Opens the widget list from the widget button and clicks the dialog item whose text equals
     * label; both steps are followed by idle() so the dialog exists and the pick is handled.
     */
    private static void pickWidget(Launcher launcher, String label) {
        launcher.findViewById(R.id.widget_button).performClick();
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(label));
        idle();
    }

    /**
     * Returns the first view on the current page tagged with LauncherAppWidgetInfo, or null when
     * the page has none.
     */
    private static View widgetView(Launcher launcher) {
        for (View v : pageViews(launcher)) {
            if (v.getTag() instanceof LauncherAppWidgetInfo) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void widgetsListAddsSystemWidgetAppShortcutAndLauncherWidget() throws Exception {
        installWidgetProvider(true);
        ComponentName maker = new ComponentName("com.example.s", "com.example.s.MakeShortcut");
        // An activity answering ACTION_CREATE_SHORTCUT shows up in the widget list under its class
        // name, which is what the second pick uses.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maker);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        Launcher launcher = startLauncher().get();
        // The widget host is read by reflection and must already be listening once the launcher
        // has started.
        ShadowAppWidgetHost host = Shadow.extract(field(launcher, "mAppWidgetHost"));
        assertTrue(host.isListening());

        pickWidget(launcher, "Weather");
        View hostView = widgetView(launcher);
        assertTrue(hostView instanceof AppWidgetHostView);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) hostView.getLayoutParams();
        // 2 × 2 follows from the provider's size of one cell plus one pixel per side.
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) hostView.getTag();
        assertEquals(info.providerName.flattenToString(),
                row(info.id).getAsString(LauncherSettings.Favorites.APPWIDGET_PROVIDER));

        pickWidget(launcher, maker.getClassName());
        // Picking the shortcut maker starts it for a result; the test answers as that app would,
        // with the intent to launch and the name "Call".
        Intent create = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(maker, create.getComponent());
        Intent call = new Intent(Intent.ACTION_DIAL);
        shadowOf(launcher).receiveResult(create, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, call).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call"));
        boolean found = false;
        for (View v : pageViews(launcher)) {
            // A BubbleTextView titled "Call" on the current page shows the returned shortcut was
            // placed.
            found |= v instanceof BubbleTextView && "Call".contentEquals(((TextView) v).getText());
        }
        assertTrue(found);

        pickWidget(launcher, "Boost");
        // Search is created by the launcher's broadcast, and keeps its title through it.
        pickWidget(launcher, "Search");
        // Counts rows titled Boost or Search; exactly 2 means each launcher widget was stored once
        // with its title.
        int titled = 0;
        for (ContentValues row : rows()) {
            titled += Arrays.asList("Boost", "Search").contains(row.getAsString(LauncherSettings.Favorites.TITLE)) ? 1 : 0;
        }
        assertEquals(2, titled);
    }

    @Test
    public void widgetBoundAfterPermissionKeepsItsSpan() {
        AppWidgetProviderInfo provider = installWidgetProvider(false);
        Launcher launcher = startLauncher().get();
        pickWidget(launcher, "Weather");
        // With binding refused, the pick starts a bind request; the test takes the allocated id,
        // binds it in the shadow manager and returns RESULT_OK with that id.
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        int appWidgetId = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(AppWidgetManager.getInstance(launcher)).bindAppWidgetId(appWidgetId, provider.provider);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));

        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widgetView(launcher).getLayoutParams();
        // The widget placed from the result path must get the same 2 × 2 span as a directly bound
        // one.
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
    }

    @Test
    public void postedNotificationsBadgeTheIconAndTheFolderOfTheApp() throws Exception {
        ComponentName a = installApp("com.example.a");
        ComponentName b = installApp("com.example.b");
        addRow(app(a), DESKTOP, 0, 0);
        FolderInfo folder = addRow(new FolderInfo(), DESKTOP, 1, 0);
        // b sits only inside the folder, so its badge can only show on the folder icon.
        addRow(app(b), folder.id, 0, 0);
        Launcher launcher = startLauncher().get();
        ShowBadgeListenerService service = Robolectric.setupService(ShowBadgeListenerService.class);
        Notification notification = new Notification();
        // a gets one notification and b gets two, under ids 1 and 2.
        shadowOf(service).addActiveNotification("com.example.a", 1, notification);
        shadowOf(service).addActiveNotification("com.example.b", 1, notification);
        shadowOf(service).addActiveNotification("com.example.b", 2, notification);

        // Active notifications are posted by hand, one call each, since nothing else delivers them
        // to the service here.
        for (android.service.notification.StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        idle();

        assertEquals(1, field(viewOf(launcher, a), "mBadgeCount"));
        FolderIcon folderIcon = (FolderIcon) launcher.findViewById(R.id.preview_background).getParent();
        // The folder's badge sums its apps' notifications: b's two.
        assertEquals(2, ((FolderBadgeInfo) field(folderIcon, "mBadgeInfo")).getNotificationCount());
    }

    @Test
    public void longPressOnEmptyDesktopOpensOverview() {
        Launcher launcher = startLauncher().get();
        Workspace workspace = launcher.mWorkspace;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with no up; the point two pixels inside the bottom-right
        // corner is taken to be an empty cell.
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                workspace.getWidth() - 2, workspace.getHeight() - 2, 0));
        idle();

        assertTrue(workspace.isInOverviewMode());
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        // Overview hides the hotseat as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, launcher.mHotseat.getVisibility());
    }

    @Test
    public void appsHiddenInSettingsLeaveTheDrawerWhenTheLauncherResumes() throws Exception {
        ComponentName a = installApp("com.example.a");
        ActivityController<Launcher> controller = startLauncher();
        Launcher launcher = controller.get();
        assertTrue(launcher.mAppsCustomizeContent.getApps().stream().anyMatch(app -> a.equals(app.componentName)));

        // The launcher is stopped before the preference changes, so the hide list is seen on the
        // way back through restart and resume.
        controller.pause().stop();
        App hidden = new App();
        hidden.packageName = a.getPackageName();
        hidden.className = a.getClassName();
        // The hide list is stored as JSON of App objects holding package and class name.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_hide_apps_json", new Gson().toJson(Collections.singletonList(hidden))).commit();
        controller.restart().resume();

        // Removal from the drawer may finish after resume returns, so the check is polled.
        assertTrue(waitFor(() -> launcher.mAppsCustomizeContent.getApps().stream()
                .noneMatch(app -> a.equals(app.componentName))));
    }

    @Test
    public void launcherModelChangeInSettingsRestartsTheRunningLauncher() throws Exception {
        startLauncher();
        ActivityController<LauncherSetting> setting = Robolectric.buildActivity(LauncherSetting.class).setup();
        Preference model = setting.get().findPreference("pref_launcher_model");
        // The change listener is called directly with the new model value, as a preference change
        // from the UI would call it.
        model.getOnPreferenceChangeListener().onPreferenceChange(model, "launcher_model_ios");
        setting.get().finish();
        setting.pause().stop().destroy();

        // The clock stands still, so only the launcher's restart can end the process here.
        for (int i = 0; i < 50 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
