/*
 * Runs Robolectric tests on the launcher's app drawer. Before each test, three fake launchable
 * apps are installed with different labels, install ages and icon colours. Most tests open the
 * drawer through the all-apps button. They drive the sort dialog, the custom and colour orders,
 * and the colour filter, which must survive a restart. They also cover the hidden colour bar on
 * plugin models and the search pages. The helpers call idle after each action, so posted work
 * finishes before the shown apps are read.
 */
package com.model.s.launcher;

import static com.model.s.launcher.LauncherTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.search.SearchActivity;
import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSearchManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {

    /**
     * Registers pkg.Main as a MAIN/LAUNCHER activity with the given label. Its icon is resource 1,
     * which resolves to a solid ColorDrawable of the colour. Its first install time is set so the
     * drawer can group the app by age.
     */
    static void addApp(String pkg, String label, long installed, int color) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo activity = shadowOf(pm).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        activity.nonLocalizedLabel = label;
        // Resource id 1 is mapped per package on the next line, so each app still gets its own
        // colour.
        activity.icon = 1;
        shadowOf(pm).addDrawableResolution(pkg, 1, new ColorDrawable(color));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(activity.getComponentName(), filter);
        shadowOf(pm).getInternalMutablePackageInfo(pkg).firstInstallTime = installed;
    }

    /** Installed today, 3 days and 40 days ago; the launcher's own icon is green. */
    @Before
    public void installApps() {
        long now = System.currentTimeMillis();
        addApp("c.app", "Charlie", now, Color.RED);
        // 86400000 ms is one day, so Bravo is 3 days old and Alpha 40 days old. The install
        // sections expect these ages.
        addApp("b.app", "Bravo", now - 3 * 86400000L, Color.RED);
        addApp("a.app", "Alpha", now - 40 * 86400000L, Color.BLUE);
    }

    static Launcher openDrawer() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        click(launcher, R.id.all_apps_button);
        return launcher;
    }

    static List<String> shownApps(Launcher launcher) {
        // Runs pending work first, so the grid shows the latest sort.
        idle();
        // Reads the labels of page 0's children in child order, which is the order the drawer
        // shows them.
        ViewGroup grid = ((AppsCustomizeCellLayoutNVertical) launcher.mAppsCustomizeContent.getPageAt(0))
                .getAppsCustomizeVerticalContainer();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static void click(Launcher launcher, int id) {
        launcher.findViewById(id).performClick();
        idle();
    }

    private static void pickSort(Launcher launcher, int entry) {
        click(launcher, R.id.apps_customize_sort_button);
        // Picks an entry of the latest dialog, going by the asserts below. Entry 0 sorts A to Z,
        // entry 1 groups apps by install age, and entry 2 uses the custom order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        idle();
    }

    @Test
    public void sortPicksRedrawTheDrawer() {
        Launcher launcher = openDrawer();
        // Saves a drawer folder holding only Alpha, in the "package/class;" format, before the
        // grouped sort reads it.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_drawer_folder_apps_list", "a.app/a.app.Main;").apply();
        pickSort(launcher, 1);
        ListView list = (ListView) launcher.mAppsCustomizeContent.getPageAt(0);
        CategoryAdapter categories = (CategoryAdapter) list.getAdapter();
        assertEquals(Arrays.asList("Folder", "Installed today", "Within a week", "Long ago"),
                Arrays.asList(categories.getSections()));
        // The first section's item is a list whose first FolderInfo holds Alpha.
        assertEquals("Alpha", ((FolderInfo) ((List<?>) categories.getItem(0)).get(0)).contents.get(0).title);
        assertTrue(list.getChildAt(0).findViewById(1000) instanceof FolderIcon);

        pickSort(launcher, 0);
        // The launcher's own entry, "Launcher", is sorted in with the fake apps.
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Launcher"), shownApps(launcher));
        // Custom picked again opens the custom order screen.
        pickSort(launcher, 2);
        // The first pick of entry 2 selects the custom sort, and the second opens the custom order
        // screen.
        pickSort(launcher, 2);
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customAndColorModesOrderTheDrawer() {
        Launcher launcher = openDrawer();
        // The saved order puts Charlie before Alpha.
        SettingData.setAppsCustomOrder(launcher, "c.app/c.app.Main;a.app/a.app.Main;");
        SettingData.setAppsSort(launcher, AppsCustomizePagedView.SORT_CUSTOM);
        // Apps missing from the saved order follow it, A to Z.
        assertEquals(Arrays.asList("Charlie", "Alpha", "Bravo", "Launcher"), shownApps(launcher));
        SettingData.setAppsSort(launcher, AppsCustomizePagedView.SORT_COLOR);
        // Colour order puts the two red apps first, Bravo then Charlie, then the green Launcher,
        // then the blue Alpha.
        assertEquals(Arrays.asList("Bravo", "Charlie", "Launcher", "Alpha"), shownApps(launcher));
    }

    @Test
    public void colorChoiceIsKeptAcrossARestart() {
        // Sets the drawer orientation to "N Style" before start; the colour sort button is then
        // used in this test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_drawer_slide_orientation", "N Style").apply();
        ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        click(controller.get(), R.id.all_apps_button);
        click(controller.get(), R.id.apps_customize_color_sort_button);
        // Picking red leaves only the red apps Bravo and Charlie.
        click(controller.get(), R.id.color_red);
        assertEquals(Arrays.asList("Bravo", "Charlie"), shownApps(controller.get()));

        // Fully destroys this launcher, so the next one must restore the red choice from stored
        // state.
        controller.pause().stop().destroy();
        Launcher launcher = openDrawer();
        assertTrue(((RadioButton) launcher.findViewById(R.id.color_red)).isChecked());
        assertEquals(Arrays.asList("Bravo", "Charlie"), shownApps(launcher));
        click(launcher, R.id.apps_customize_color_sort_button);
        // Tapping the colour sort button again shows all four apps again.
        assertEquals(4, shownApps(launcher).size());
    }

    @Test
    public void pluginModelsNeverShowTheColorBar() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_drawer_slide_orientation", "N Style").apply();
        // After switching to this plugin model, the colour bar stays GONE even when the colour
        // sort button is tapped.
        SettingData.switchLauncherModel(RuntimeEnvironment.getApplication(), "com.model.s10.launcher.s10.plugin");
        Launcher launcher = openDrawer();
        click(launcher, R.id.apps_customize_color_sort_button);
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_color_bar).getVisibility());
    }

    /** A device whose global search is an installed activity. */
    @Implements(SearchManager.class)
    public static class ShadowGlobalSearch extends ShadowSearchManager {
        static final ComponentName GLOBAL = new ComponentName("g.search", "g.search.Global");

        @Implementation
        protected ComponentName getGlobalSearchActivity() {
            return GLOBAL;
        }
    }

    @Test
    @Config(shadows = ShadowGlobalSearch.class)
    public void nativeSearchPageOpensTheGlobalSearchInPortrait() {
        Launcher launcher = openDrawer();
        // With "native_search_page", the search button starts the device's global search activity,
        // as the assert shows.
        SettingData.setDesktopSearchPage(launcher, "native_search_page");
        click(launcher, R.id.apps_customize_search_button);
        assertEquals(ShadowGlobalSearch.GLOBAL, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void searchListsRecentAndMatchingAppsAndStartsThem() {
        Launcher launcher = openDrawer();
        click(launcher, R.id.apps_customize_search_button);
        // The intent the search button started is used to build SearchActivity, so the page gets
        // the same extras.
        Intent search = shadowOf(launcher).getNextStartedActivity();
        // The recent apps are stored before SearchActivity is created, so Charlie comes first in
        // its results.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString(Launcher.PREF_SEARCH_RECENT_APPS, "c.app/c.app.Main;").apply();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ListView results = page.findViewById(R.id.search_results);
        assertEquals("Charlie", results.getAdapter().getItem(0));
        ((EditText) page.findViewById(R.id.search_input)).setText("RAV");
        // "RAV" matches only "Bravo", by a case-insensitive part of its label.
        assertEquals(1, results.getAdapter().getCount());
        // Tapping the only result starts b.app.Main.
        results.performItemClick(null, 0, 0);
        assertEquals(new ComponentName("b.app", "b.app.Main"),
                shadowOf(page).getNextStartedActivity().getComponent());
    }
}
