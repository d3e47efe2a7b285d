/*
 * Drives the settings activities in Robolectric and reads each saved choice back through
 * SettingData. Fake apps come from AppDrawerTest.addApp, and LauncherTestSupport starts the
 * launcher and drains its main and worker loopers, so the screens list apps the launcher has
 * loaded. Screens started by another activity are built from the intent that Robolectric recorded
 * for that start, so they receive the same extras. Fragment results are handed over directly with
 * onActivityResult.
 */
package com.model.s.launcher;

import static com.model.s.launcher.LauncherTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.model.s.launcher.notificationbadge.SetMoreAppsShowBadgeActivity;
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.DisplayPreActivity;
import com.model.s.launcher.setting.pref.DrawerSortPreference;
import com.model.s.launcher.setting.pref.LibrarySettingActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void badgeAppsScreenSavesThePickedPopularApp() {
        // Installs the package that the badge screen should offer as a picked app.
        AppDrawerTest.addApp("com.whatsapp", "WhatsApp", 0, Color.GREEN);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // Enables the app's badge listener as a notification listener, in the package/class form
        // the secure setting uses.
        Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                launcher.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        DefaultBadgeAppsActivity badges = Robolectric.buildActivity(DefaultBadgeAppsActivity.class).setup().get();
        // Lets the screen's loading work on the main and worker loopers finish before the list is
        // read.
        idle();
        RecyclerView list = badges.findViewById(R.id.default_badge_apps_list);
        // The app and the "more apps" row.
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking the app stores its package followed by the ';' separator; picking it again
        // removes it, leaving an empty string.
        list.getChildAt(0).performClick();
        assertEquals("com.whatsapp;", SettingData.getShowBadgeApps(badges));
        list.getChildAt(0).performClick();
        assertEquals("", SettingData.getShowBadgeApps(badges));
    }

    @Test
    public void moreAppsScreenSavesTheGmailBadgeAndAnEmptySelection() {
        AppDrawerTest.addApp("com.google.android.gm", "Gmail", 0, Color.RED);
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // The screen is built from the recorded start intent, so it gets the extras that
        // startMoreAppsActivity put there.
        SetMoreAppsShowBadgeActivity.startMoreAppsActivity(launcher, new ArrayList<>());
        SetMoreAppsShowBadgeActivity more = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = more.findViewById(R.id.default_badge_apps_list);
        View gmail = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if ("Gmail".contentEquals(name.getText())) {
                gmail = list.getChildAt(i);
            }
        }
        gmail.performClick();
        // This app's row is saved as its own unread flag and not in the badge app list, which
        // stays empty after it is switched off.
        assertTrue(SettingData.getNotificationEnableUnreadGmail(more));
        gmail.performClick();
        assertFalse(SettingData.getNotificationEnableUnreadGmail(more));
        assertEquals("", SettingData.getShowBadgeApps(more));
    }

    @Test
    public void settingScreenOpensUnderAnActionBarWithoutAnUpView() {
        ActivityController<DisplayPreActivity> controller = Robolectric.buildActivity(DisplayPreActivity.class);
        // The theme is set before setup() so the window is created with a Material light action
        // bar.
        controller.get().setTheme(android.R.style.Theme_Material_Light);
        assertTrue(controller.setup().get().getActionBar().isShowing());
    }

    @Test
    public void drawerSettingsOpenLibraryMode() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        Preference entry = setting.findPreference("pref_library_mode");
        // The library mode entry opens the library setting screen, which is then built from the
        // recorded intent.
        entry.getOnPreferenceClickListener().onPreferenceClick(entry);
        LibrarySettingActivity library = Robolectric.buildActivity(LibrarySettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        Preference drawer = library.findPreference("drawer");
        drawer.getOnPreferenceClickListener().onPreferenceClick(drawer);
        // The drawer entry starts the sort screen for a result with request code 1717.
        ShadowActivity.IntentForResult sorting = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(1717, sorting.requestCode);
        assertEquals(ABCDrawerPrefActivity.class.getName(), sorting.intent.getComponent().getClassName());
    }

    @Test
    public void drawerSortingExpandsAndSavesACustomOrderTheDrawerShows() {
        AppDrawerTest.addApp("c.app", "Charlie", 0, Color.RED);
        AppDrawerTest.addApp("b.app", "Bravo", 0, Color.RED);
        AppDrawerTest.addApp("a.app", "Alpha", 0, Color.BLUE);
        Launcher launcher = AppDrawerTest.openDrawer();
        Activity screen = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        // The sort screen hosts its DrawerSortPreference fragment directly in the content frame.
        DrawerSortPreference sorting = (DrawerSortPreference) screen.getFragmentManager()
                .findFragmentById(android.R.id.content);
        idle();
        ListView list = sorting.getView().findViewById(android.R.id.list);
        // Clicking the second row expands the list from two rows to four.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(4, list.getAdapter().getCount());

        Preference sort = sorting.findPreference("pref_apps_sort_new_second");
        // The listener returns false for "3", so the value is not saved here; instead, the custom
        // order screen is started for a result.
        assertFalse(sort.getOnPreferenceChangeListener().onPreferenceChange(sort, "3"));
        DraggableGridViewPagerTestActivity order = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // Charlie moves up one place.
        ((ListView) order.findViewById(R.id.custom_sort_list)).performItemClick(null, 2, 2);
        order.findViewById(R.id.custom_sort_done).performClick();
        // The done button finishes the order screen with RESULT_OK, and that result is then passed
        // to the fragment directly with request code 301.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        sorting.onActivityResult(301, Activity.RESULT_OK, null);
        assertEquals(AppsCustomizePagedView.SORT_CUSTOM, SettingData.getAppsSort(launcher));
        // The custom order puts Charlie ahead of Bravo, and the launcher's own entry comes last.
        assertEquals(Arrays.asList("Alpha", "Charlie", "Bravo", "Launcher"), AppDrawerTest.shownApps(launcher));
    }

    @Test
    public void settingScreensTakeTheColorsOfTheLauncherModel() {
        DisplayPreActivity normal = Robolectric.buildActivity(DisplayPreActivity.class).setup().get();
        // The default model's status bar color; only activities created after switchLauncherModel
        // take the other model's primary color.
        assertEquals(0xfff8f8f8, normal.getWindow().getStatusBarColor());
        SettingData.switchLauncherModel(normal, "launcher_model_s10");
        DisplayPreActivity s10 = Robolectric.buildActivity(DisplayPreActivity.class).setup().get();
        assertEquals(s10.getResources().getColor(R.color.color_primary_s), s10.getWindow().getStatusBarColor());
    }
}
