/*
 * Robolectric tests that start the launcher and drive it through its own buttons, dialogs and
 * views, then check visibility, stored favorites rows or preferences. They cover first-run terms,
 * the wallpaper permission, tidy, folder creation, the app chooser, classify folder, upgrade
 * clean-up and the gesture guide. Each test clicks, runs pending work with idle() or waitFor, and
 * asserts. clickButton searches a dialog's view tree for a button by its text, and indexOf finds
 * an app's position in the chooser list.
 */
package com.model.s.launcher;

import static com.model.s.launcher.HomeScreenTestData.installApp;
import static com.model.s.launcher.HomeScreenTestData.pageViews;
import static com.model.s.launcher.HomeScreenTestData.row;
import static com.model.s.launcher.HomeScreenTestData.rows;
import static com.model.s.launcher.HomeScreenTestData.viewOf;
import static com.model.s.launcher.HomeScreenTestData.waitFor;
import static com.model.s.launcher.LauncherTestSupport.idle;
import static com.model.s.launcher.LauncherTestSupport.startLauncher;
import static com.model.s.launcher.LauncherTestSupport.startLauncherAsNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.model.s.launcher.dialog.ChooseAppsLayout;
import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import common.prefs.data.PrefsStore;

/** The home screen on a started launcher: first run, overview, tidy, folders, upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void firstRunGoHidesTermsAndShowsDesktop() {
        // A new user sees the terms view while the drag layer with the desktop stays GONE.
        Launcher launcher = startLauncherAsNewUser().get();
        assertEquals(View.VISIBLE, launcher.mLoadingTermsView.getVisibility());
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());

        launcher.findViewById(R.id.terms_go).performClick();
        // idle() runs twice so that work posted during the first pass also runs before the checks.
        idle();
        idle();

        assertEquals(View.GONE, launcher.mLoadingTermsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        // The first-run welcome flag must be cleared, so the terms do not come back on the next
        // start.
        assertFalse(SettingData.getIsFirstRunWelcome(launcher));
    }

    @Test
    public void wallpaperButtonAsksDeclaredStoragePermissionThenOpensPicker() throws Exception {
        Launcher launcher = startLauncher().get();
        launcher.findViewById(R.id.wallpaper_button).performClick();
        idle();
        // Without storage permission the first click only asks for it, with request code 6; the
        // manifest must declare READ_EXTERNAL_STORAGE for that request to be grantable.
        assertEquals(6, shadowOf(launcher).getLastRequestedPermission().requestCode);
        PackageInfo info = launcher.getPackageManager().getPackageInfo(launcher.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        // Once the permission is granted, the same button opens WallpaperPickerActivity for a
        // result instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        launcher.findViewById(R.id.wallpaper_button).performClick();
        idle();
        assertEquals(WallpaperPickerActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void tidyPacksIconsToTheBottomRightAndWritesTheirCells() throws Exception {
        installApp("com.example.a");
        Launcher launcher = startLauncher().get();
        launcher.findViewById(R.id.edit_button).performClick();
        idle();
        View tidy = launcher.findViewById(R.id.tidy_button);
        // Tidy is clicked twice; a second tidy on an already tidied page must leave the same
        // layout.
        tidy.performClick();
        tidy.performClick();
        idle();

        ItemInfo last = (ItemInfo) pageViews(launcher).get(pageViews(launcher).size() - 1).getTag();
        // The last view on the page must end at cell (3, 4), and its row must store cellY 4, so
        // tidy writes its cells to the database.
        assertEquals(3, last.cellX);
        assertEquals(4, last.cellY);
        assertEquals(4, (int) row(last.id).getAsInteger(LauncherSettings.Favorites.CELLY));
    }

    @Test
    public void createFolderFromPickedIconsWritesFolderRow() throws Exception {
        ComponentName a = installApp("com.example.a");
        ComponentName b = installApp("com.example.b");
        Launcher launcher = startLauncher().get();
        launcher.findViewById(R.id.edit_button).performClick();
        idle();
        // In edit mode a click selects an icon rather than launching it; a and b are picked
        // together.
        viewOf(launcher, a).performClick();
        viewOf(launcher, b).performClick();
        launcher.findViewById(R.id.create_folder_button).performClick();
        idle();

        assertNull(viewOf(launcher, a));
        FolderInfo folder = ((FolderIcon) pageViews(launcher).stream()
                .filter(v -> v instanceof FolderIcon).findFirst().get()).getFolderInfo();
        assertEquals(2, folder.contents.size());
        int inFolder = 0;
        for (ContentValues row : rows()) {
            // Counts rows stored inside the new folder; both picked apps must have been moved into
            // it.
            if (row.getAsLong(LauncherSettings.Favorites.CONTAINER) == folder.id) {
                inFolder++;
            }
        }
        assertEquals(2, inFolder);
        assertEquals(LauncherSettings.Favorites.ITEM_TYPE_FOLDER,
                (int) row(folder.id).getAsInteger(LauncherSettings.Favorites.ITEM_TYPE));
    }

    @Test
    public void chooserSetAsDefaultRebindsIconAndRewritesRow() throws Exception {
        ComponentName a = installApp("com.example.a");
        ComponentName b = installApp("com.example.b");
        Launcher launcher = startLauncher().get();
        BubbleTextView icon = (BubbleTextView) viewOf(launcher, a);
        ShortcutInfo old = (ShortcutInfo) icon.getTag();
        // A MAIN/LAUNCHER intent with no component matches more than one app, so a click opens the
        // chooser, added as the last child of the drag layer.
        old.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        icon.performClick();
        ChooseAppsLayout chooser = (ChooseAppsLayout) launcher.mDragLayer
                .getChildAt(launcher.mDragLayer.getChildCount() - 1);
        // Every CheckBox in the chooser is ticked, marking the choice as the default.
        for (int i = 0; i < chooser.getChildCount(); i++) {
            if (chooser.getChildAt(i) instanceof CheckBox) {
                chooser.getChildAt(i).performClick();
            }
        }
        int position = indexOf(chooser, b);
        chooser.getListView().performItemClick(null, position, position);
        idle();

        // The icon must now launch b, its row's intent must name b, and the chooser must be gone.
        assertEquals(b, ((ShortcutInfo) icon.getTag()).intent.getComponent());
        assertTrue(row(old.id).getAsString(LauncherSettings.Favorites.INTENT).contains(b.flattenToShortString()));
        assertFalse(chooser.isAttachedToWindow());
    }

    /**
     * Returns the list position of the app with this component, or -1 when the list lacks it.
     */
    private static int indexOf(ChooseAppsLayout chooser, ComponentName cn) {
        for (int i = 0; i < chooser.getListView().getCount(); i++) {
            if (cn.equals(((AppInfo) chooser.getListView().getItemAtPosition(i)).componentName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void classifyFolderGroupsAppsNotOnDesktop() throws Exception {
        Launcher launcher = startLauncher().get();
        // late is installed after the launcher started and only announced by broadcast, so it has
        // no desktop icon.
        ComponentName late = installApp("com.example.late");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.late")));
        idle();
        launcher.findViewById(R.id.classify_folder_button).performClick();
        clickButton(ShadowDialog.getLatestDialog(), launcher.getString(android.R.string.ok));
        idle();

        // The classify folder is expected as the last view on the page, holding late alone, with a
        // stored row.
        FolderIcon folder = (FolderIcon) pageViews(launcher).get(pageViews(launcher).size() - 1);
        assertEquals(1, folder.getFolderInfo().contents.size());
        assertEquals(late, folder.getFolderInfo().contents.get(0).intent.getComponent());
        assertNotNull(row(folder.getFolderInfo().id));
    }

    private static void clickButton(Dialog dialog, String text) {
        // Fails the test when no button with this text exists in the dialog.
        assertTrue(clickButton(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search of the view tree: clicks the first Button whose text matches and returns
     * performClick's result; false when no match is found.
     */
    private static boolean clickButton(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void upgradeCleanUpRemovesAnalyticsKeysOfOldUser() throws Exception {
        // Clears the PrefsStore singleton so it is created again in this test over the prefs
        // written below.
        Field store = PrefsStore.class.getDeclaredField("sInstance");
        store.setAccessible(true);
        store.set(null, null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Two analytics keys are written before start; the clean-up must delete both.
        prefs.edit().putInt("pref_ga_oneday_open_app_num", 3).putBoolean("pref_ga_is_oneday_retention_sent", true).commit();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // lastUpdateTime is set on the app's own package info before the launcher starts.
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .lastUpdateTime = 1000;

        startLauncher();

        // The clean-up runs off the test thread, so the test polls until the stored version reads
        // 88 before checking the keys.
        assertTrue(waitFor(() -> prefs.getInt("key_primary_version", 0) == 88));
        assertFalse(prefs.contains("pref_ga_oneday_open_app_num"));
        assertFalse(prefs.contains("pref_ga_is_oneday_retention_sent"));
    }

    @Test
    public void gestureGuideClosesOnTap() {
        Launcher launcher = startLauncher().get();
        // A gesture guide is already on screen after start, as the last child of the launcher
        // view.
        HomePageGestureGuide guide = (HomePageGestureGuide) launcher.mLauncherView
                .getChildAt(launcher.mLauncherView.getChildCount() - 1);
        // An array lets the lambda record the call, since a captured local must be effectively
        // final.
        boolean[] followUp = {false};
        launcher.showHomePageGestureGuide(() -> followUp[0] = true);
        HomePageGestureGuide second = (HomePageGestureGuide) launcher.mLauncherView
                .getChildAt(launcher.mLauncherView.getChildCount() - 1);

        guide.performClick();
        second.performClick();

        // Tapping each guide removes it from the launcher view, and closing the second one runs
        // its follow-up.
        assertEquals(-1, launcher.mLauncherView.indexOfChild(guide));
        assertEquals(-1, launcher.mLauncherView.indexOfChild(second));
        assertTrue(followUp[0]);
    }
}
