/*
 * Each test starts the launcher and takes two reference sizes from it: the pixel size of 52dp and
 * the device profile's edge margin. It then pauses the launcher and opens LauncherSetting over it.
 * The helpers change preferences the way the settings UI does: clicking rows, picking list values,
 * choosing dialog items or pressing the positive button. Then comeBack() closes the settings,
 * resumes the same launcher and lets it rebind. Only then do the assertions read the launcher's
 * views. choose() and confirm() act on the latest dialog, so they must follow the click that
 * opened it.
 */
package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Settings changed on the settings screen show on the launcher once it is back in front. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTakeEffectTest {

    /**
     * Kept so that comeBack() resumes the same launcher the test started.
     */
    private ActivityController<Launcher> controller;
    private LauncherSetting setting;
    /**
     * Icon sizes are checked against this: 150% should give iconPx * 3 / 2, and 50% should give
     * iconPx / 2.
     */
    private int iconPx;
    /**
     * Margin choices multiply this, e.g. horizontal margin "3" gives a left padding of 3 * edgePx.
     */
    private int edgePx;

    @Before
    public void openSettingsFromTheLauncher() {
        controller = LauncherTestSupport.startLauncher();
        iconPx = DynamicGrid.pxFromDp(52f, controller.get().getResources().getDisplayMetrics());
        edgePx = controller.get().getDeviceProfile().edgeMarginPx;
        // The launcher is paused as if the user had left it for the settings screen.
        controller.pause();
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    @Test
    public void desktopSettingsChangeGridPaddingIconsLabelsPagingAndWindow() {
        click("pref_desktop_grid");
        // The fourth grid choice shows up below as a page of 5 by 6 cells.
        choose(3);
        pick("pref_desktop_horizontal_margin", "3");
        // Vertical margin "0" should leave the page with no top padding.
        pick("pref_desktop_vertical_margin", "0");
        click("pref_desktop_icon_scale");
        confirmPercent(150);
        click("pref_desktop_icon_option");
        choose(1);
        // The label color is set through SettingData instead of through a color picker dialog.
        SettingData.setDesktopIconLabelColor(setting, Color.YELLOW);
        click("pref_destop_enable_infinite_scrolling");
        click("pref_desktop_status_dark_icon");
        click("pref_desktop_hide_notification_bar");
        // Confirms the dialog opened by the last click, so that the notification bar is actually
        // hidden.
        confirm();

        Launcher launcher = comeBack();
        CellLayout page = launcher.mWorkspace.getCurrentCellLayout();
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
        assertEquals(3 * edgePx, page.getPaddingLeft());
        assertEquals(0, page.getPaddingTop());
        BubbleTextView icon = LauncherTestSupport.find(page, BubbleTextView.class);
        // Index 1 of the compound drawables is the top drawable, the icon; it is scaled to 150%.
        assertEquals(iconPx * 3 / 2, icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(2, icon.getMaxLines());
        assertEquals(Color.YELLOW, icon.getCurrentTextColor());
        // Hiding the notification bar sets FLAG_FULLSCREEN, and the dark status icon option sets
        // the light status bar flag.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((launcher.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        // A new page is added at the end, so that snapping to the last page and swiping forward
        // goes past the end; infinite scrolling then wraps to page 0.
        launcher.mWorkspace.insertNewPage(99);
        launcher.mWorkspace.snapToPage(launcher.mWorkspace.getChildCount() - 1);
        swipe(launcher.mWorkspace, 0.9f, 0.1f, 0.5f, 0.5f, 1);
        assertEquals(0, launcher.mWorkspace.getCurrentPage());
    }

    @Test
    public void lockedDesktopRefusesOverviewAndDragUnlockedAllowsThem() {
        // The preference is fetched before the first click so the test can toggle it back later.
        Preference lock = setting.findPreference("pref_desktop_lock_desktop");
        click("pref_desktop_lock_desktop");
        Launcher launcher = comeBack();
        launcher.onLongClick(launcher.mWorkspace);
        assertFalse(launcher.mWorkspace.isInOverviewMode());

        // Unlocking takes effect at once, without another comeBack(); the long click now enters
        // overview mode.
        lock.performClick(setting.getPreferenceScreen());
        launcher.onLongClick(launcher.mWorkspace);
        assertTrue(launcher.mWorkspace.isInOverviewMode());
    }

    @Test
    public void dockSettingsChangeCellsPaddingIconsAndLabels() {
        pick("pref_dock_icons", "6");
        click("pref_dock_width_margin");
        // The third width choice becomes a hotseat left padding of 2 * edgePx.
        choose(2);
        click("pref_dock_icon_scale");
        confirmPercent(50);
        click("pref_show_dock_app_label");

        Launcher launcher = comeBack();
        assertEquals(6, launcher.mHotseat.getCountX());
        assertEquals(2 * edgePx, launcher.mHotseat.getPaddingLeft());
        // A new shortcut placed in the hotseat gets the dock's icon size and label rules.
        ShortcutInfo info = new ShortcutInfo();
        info.container = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
        BubbleTextView icon = (BubbleTextView) launcher.createShortcut(info);
        assertEquals(iconPx / 2, icon.getCompoundDrawables()[1].getBounds().width());
        // With dock labels shown, the label is drawn in a color that is not transparent.
        assertNotEquals(Color.TRANSPARENT, icon.getCurrentTextColor());
    }

    @Test
    public void drawerAndFontSettingsChangeColumnsIconsAndTypeface() {
        click("pref_drawer_grid");
        // The drawer grid dialog uses a NumberPicker; setting it to 6 gives six columns in the app
        // list.
        LauncherTestSupport.find(dialog().getWindow().getDecorView(), NumberPicker.class).setValue(6);
        confirm();
        click("pref_drawer_icon_scale");
        confirmPercent(150);
        click("pref_drawer_display_label_as_two_lines");
        // Framework assets stand in for a font that an installed app ships.
        pick("pref_theme_select_font", setting.getPackageName() + "/geoid_map/README.md");

        Launcher launcher = comeBack();
        assertNotNull(launcher.mLabelTypeface);
        // Opens the drawer; idling then lets the app list bind its rows before they are searched.
        launcher.showAppsCustomizeTabHost();
        LauncherTestSupport.idle();
        RecyclerView apps = LauncherTestSupport.find(launcher.mAppsCustomizeContent, RecyclerView.class);
        assertEquals(6, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        PagedViewIcon icon = LauncherTestSupport.find(apps, PagedViewIcon.class);
        assertEquals(iconPx * 3 / 2, icon.getCompoundDrawables()[1].getBounds().width());
        assertEquals(2, icon.getMaxLines());
        // Drawer labels use the same typeface object the launcher loaded from the font setting.
        assertEquals(launcher.mLabelTypeface, icon.getTypeface());
    }

    @Test
    public void gesturesStartTheChosenApps() {
        // These apps need not be installed: the launcher's start is recorded whether or not the
        // target exists.
        ComponentName swipeApp = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        ComponentName tapApp = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Stored as the app chooser stores a pick.
        PreferenceManager.getDefaultSharedPreferences(setting).edit()
                .putString("pref_gesture_swipe_up", swipeApp.flattenToString())
                .putString("pref_gesture_double_tap", tapApp.flattenToString()).commit();

        Launcher launcher = comeBack();
        swipe(launcher.mDragLayer, 0.5f, 0.5f, 0.8f, 0.2f, 1);
        assertEquals(swipeApp, shadowOf(launcher).getNextStartedActivity().getComponent());
        // From the dock's empty area, which takes no touch, through the window as a finger does.
        swipe(launcher.getWindow().getDecorView(), 0.5f, 0.95f, 0.5f, 0.4f, 1);
        assertEquals(swipeApp, shadowOf(launcher).getNextStartedActivity().getComponent());
        // Two taps at the same point, 100 ms apart, make a double tap.
        swipe(launcher.mDragLayer, 0.5f, 0.5f, 0.5f, 0.5f, 2);
        assertEquals(tapApp, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Clicks the preference as its row does: a check box toggles first, then its listener runs. */
    private void click(String key) {
        setting.findPreference(key).performClick(setting.getPreferenceScreen());
    }

    /** Picks a list entry as the list dialog does. */
    private void pick(String key, String value) {
        ListPreference preference = (ListPreference) setting.findPreference(key);
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // A null listener or a true result saves the value; false leaves the preference unchanged.
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            preference.setValue(value);
        }
    }

    private void confirmPercent(int percent) {
        // Progress is the percent minus 50, e.g. 150% gives progress 100 and 50% gives progress 0.
        LauncherTestSupport.find(dialog().getWindow().getDecorView(), SeekBar.class).setProgress(percent - 50);
        confirm();
    }

    private static void choose(int item) {
        // Position and id are both the item index.
        dialog().getListView().performItemClick(null, item, item);
    }

    private static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog dialog() {
        // The cast fails if the most recent dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The launcher comes back to the front after the settings closed. */
    private Launcher comeBack() {
        // The settings screen is finished before the launcher resumes, so the launcher is again
        // the activity in front.
        setting.finish();
        // Robolectric recreates an activity only while frames run; no ripple runs past the first run.
        ShadowChoreographer.setPaused(false);
        // Resuming lets the launcher pick up the changed preferences; idling then runs its reload
        // and binds.
        controller.resume();
        LauncherTestSupport.idle();
        return controller.get();
    }

    /** Touches from (x0, y0) to (x1, y1), in fractions of the view's size, with each tap. */
    private static void swipe(View view, float x0, float y0, float x1, float y1, int taps) {
        // Each tap is a down, a move to the midpoint, and an up, 20 ms apart; later taps start 100
        // ms later. For example, in a 1000 px wide view, x0 0.9 and x1 0.1 give x positions of
        // 900, 500 and 100.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++, time += 100) {
            float w = view.getWidth();
            float h = view.getHeight();
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE,
                    (x0 + x1) / 2 * w, (y0 + y1) / 2 * h, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        }
    }
}
