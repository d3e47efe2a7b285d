/*
 * Drives the launcher's settings screen under Robolectric, firing each preference the way a tap
 * would and checking what lands in the default shared preferences, which activity starts or which
 * dialog shows. The field initializers build and set up a fresh LauncherSetting for every test.
 * Helpers install fake launchable apps in the shadow package manager, fire preference click
 * listeners and confirm the newest alert dialog. Other helpers run the app-chooser and pattern
 * activities that settings start and feed their results back into the settings screen. Tests that
 * need the launcher start it through LauncherTestSupport and pause and resume it around the
 * settings action.
 */
package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;

import com.model.s.launcher.guide.HomePageGestureGuide;
import com.model.s.launcher.locker.UnlockPatternActivity;
import com.model.s.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.s10.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** The settings, each started from the settings screen as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * These are the same default preferences the settings write to, so tests seed values here
     * before acting and read the outcome here afterward.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * setup() runs create, start and resume, so the preference hierarchy is inflated before any
     * test looks up a key; JUnit makes a new instance per test method, so each test gets its own
     * screen.
     */
    private final ActivityController<LauncherSetting> controller =
            Robolectric.buildActivity(LauncherSetting.class).setup();
    private final LauncherSetting setting = controller.get();

    private ComponentName installApp(String pkg) throws Exception {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        shadowOf(setting.getPackageManager()).addActivityIfNotPresent(app).nonLocalizedLabel = pkg;
        // Without a MAIN/LAUNCHER filter the activity would not appear in queries for launchable
        // apps, so neither the chooser lists nor the launcher drawer would see it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(setting.getPackageManager()).addIntentFilterForActivity(app, filter);
        return app;
    }

    private void click(String key) {
        // Calls the click listener directly instead of performClick; a missing key or a preference
        // with no click listener throws NullPointerException.
        Preference preference = setting.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // return successive starts; if nothing was started the chain throws NullPointerException.
        return shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the chooser class named in the intent with that same intent, so it sees the extras
     * settings put there. It clicks every row whose activity name matches each requested app. With
     * no apps it only presses Done, which keeps whatever rows the chooser checked itself.
     */
    private static Activity pick(Intent started, ComponentName... apps) throws Exception {
        Activity chooser = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        ListView list = chooser.findViewById(R.id.select_apps_list);
        for (ComponentName app : apps) {
            for (int i = 0; i < list.getCount(); i++) {
                if (((ResolveInfo) list.getItemAtPosition(i)).activityInfo.name.equals(app.getClassName())) {
                    // The view argument is null, and the position and id are both the row index.
                    list.performItemClick(null, i, i);
                }
            }
        }
        chooser.findViewById(R.id.select_apps_done).performClick();
        assertTrue(chooser.isFinishing());
        return chooser;
    }

    /**
     * The click must start its activity for result; the chooser's result code and data are handed
     * to receiveResult so the settings' result handling runs as on a device.
     */
    private void pickForResult(String key, ComponentName... apps) throws Exception {
        click(key);
        Intent started = shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity chooser = pick(started, apps);
        shadowOf(setting).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void upArrowClosesTheSubScreen() {
        PreferenceScreen folder = (PreferenceScreen) setting.findPreference("folder");
        // Passing the root screen as parent opens the nested screen, which PreferenceScreen shows
        // as a dialog.
        folder.performClick(setting.getPreferenceScreen());
        Dialog dialog = folder.getDialog();
        // The toolbar id is looked up by name in the framework's resources because it belongs to
        // the platform, not to the app.
        Toolbar bar = dialog.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Clicks every ImageButton child, and the toolbar's navigation (up) button is one of
            // them.
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    /**
     * Counts HomePageGestureGuide children directly under mLauncherView; nested guides are not
     * counted.
     */
    private static int guides(Launcher launcher) {
        int count = 0;
        for (int i = 0; i < launcher.mLauncherView.getChildCount(); i++) {
            count += launcher.mLauncherView.getChildAt(i) instanceof HomePageGestureGuide ? 1 : 0;
        }
        return count;
    }

    @Test
    public void teachingViewShowsTheGuideOnceBackOnTheLauncher() {
        ActivityController<Launcher> launcher = LauncherTestSupport.startLauncher();
        // Counting before the click makes the test independent of any guide the launcher already
        // shows.
        int before = guides(launcher.get());
        // The launcher is paused as it is while settings are in front.
        launcher.pause();
        click("pref_teaching_view");
        assertTrue(setting.isFinishing());
        // Two resumes must still add exactly one guide, so the request is consumed on the first
        // resume.
        launcher.resume().pause().resume();
        assertEquals(before + 1, guides(launcher.get()));
    }

    @Test
    public void hiddenAndDrawerFolderAppsAreSaved() throws Exception {
        ComponentName mail = installApp("com.example.mail");
        ComponentName maps = installApp("com.example.maps");
        // Maps is picked before mail, and the saved list follows pick order: each flattened name
        // ends with ';', the last one included.
        pickForResult("pref_drawer_folder_apps", maps, mail);
        assertEquals(maps.flattenToString() + ";" + mail.flattenToString() + ";",
                prefs.getString("pref_drawer_folder_apps_list", null));
        // Hidden apps are stored as a JSON array of objects with packageName and className.
        pickForResult("pref_hide_apps", mail);
        String saved = prefs.getString("pref_hide_apps_json", null);
        assertEquals("[{\"packageName\":\"com.example.mail\",\"className\":\"com.example.mail.Main\"}]", saved);
        // Opened again, the chooser has the saved list checked and Done keeps it.
        pickForResult("pref_hide_apps");
        assertEquals(saved, prefs.getString("pref_hide_apps_json", null));

        ArrayList<ComponentName> drawer = new ArrayList<>();
        // A newly started launcher reads the saved lists: the hidden app is left out of its apps,
        // while the drawer-folder app stays in.
        for (AppInfo app : LauncherTestSupport.startLauncher().get().mAppsCustomizeContent.getApps()) {
            drawer.add(app.componentName);
        }
        assertTrue(drawer.contains(maps));
        assertFalse(drawer.contains(mail));
    }

    @Test
    public void manyDockIconsResetTheDockMargin() {
        // Seeds a nonzero margin so the reset to "0" is visible.
        prefs.edit().putString("pref_dock_width_margin", "2").commit();
        Preference icons = setting.findPreference("pref_dock_icons");
        // The change listener returns true, so the new icon count is accepted as well as resetting
        // the margin.
        assertTrue(icons.getOnPreferenceChangeListener().onPreferenceChange(icons, "7"));
        assertEquals("0", prefs.getString("pref_dock_width_margin", null));
    }

    @Test
    public void countAndGestureAppPicksAreSavedAndShown() throws Exception {
        ComponentName dialer = installApp("com.example.dialer");
        CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("pref_notification_enable_missed_call");
        box.performClick(setting.getPreferenceScreen());
        assertFalse(box.isChecked());
        click("pref_gesture_swipe_down");
        // Settings are paused while the two choosers run and resumed afterward, which makes the
        // box re-read the saved count app and show as checked.
        controller.pause();
        pick(shadowOf(setting).getNextStartedActivity(), dialer);
        pick(shadowOf(setting).getNextStartedActivity(), dialer);
        controller.resume();
        assertTrue(box.isChecked());
        // The count app is stored as package, ';', class, ';'.
        assertEquals("com.example.dialer;com.example.dialer.Main;", prefs.getString("pref_more_missed_call_count_string", null));
        assertEquals(dialer.flattenToString(), prefs.getString("pref_gesture_swipe_down", null));
        // The gesture entry's summary shows the picked app's label, which installApp set to the
        // package name.
        assertEquals("com.example.dialer", String.valueOf(setting.findPreference("pref_gesture_swipe_down").getSummary()));
    }

    @Test
    public void iconThemeAndPrimeFeaturesOpenTheirScreens() {
        click("pref_icon_theme");
        // Only the started activity's class name is compared; extras are not checked.
        assertEquals(KKStoreTabHostActivity.class.getName(), nextStarted());
        click("pref_prime_features");
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), nextStarted());
    }

    @Test
    public void controlCenterSwitchWaitsForTheOverlayPermission() {
        // With overlay drawing denied, the change listener returns false and the switch stays off.
        ShadowSettings.setCanDrawOverlays(false);
        Preference center = setting.pref_launcher_control_center;
        assertFalse(center.getOnPreferenceChangeListener().onPreferenceChange(center, true));
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming is what makes the screen re-check the permission and turn the
        // switch on.
        controller.pause().resume();
        assertTrue(setting.pref_launcher_control_center.isChecked());
    }

    /**
     * The content's first child holds the dot grid as its first child and the confirm button as
     * its second; digit '1' maps to dot index 0, so "1235" clicks dots 0, 1, 2 and 4.
     */
    private static UnlockPatternActivity draw(Intent started, String pattern) {
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, started).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        for (char dot : pattern.toCharArray()) {
            ((ViewGroup) layout.getChildAt(0)).getChildAt(dot - '1').performClick();
        }
        layout.getChildAt(1).performClick();
        return unlock;
    }

    private void passPattern(Intent started, UnlockPatternActivity unlock) {
        // The result is passed on with no data intent; on a passing result the settings screen
        // starts the security and privacy screen.
        shadowOf(setting).receiveResult(started, shadowOf(unlock).getResultCode(), null);
        assertEquals(ABCCommonSecurityAndPrivacyPrefActivity.class.getName(), nextStarted());
    }

    @Test
    public void securityPatternIsSetThenChecked() {
        click("pref_security_and_privacy");
        // The first visit asks for confirmation before starting the unlock screen; the pattern
        // drawn there becomes the saved digit string.
        confirmDialog();
        Intent started = shadowOf(setting).getNextStartedActivityForResult().intent;
        passPattern(started, draw(started, "1235"));
        assertEquals("1235", prefs.getString("pref_common_change_unlock_pattern", null));

        // Once a pattern is saved no dialog is shown, and the unlock screen is started straight
        // away to check it.
        click("pref_security_and_privacy");
        started = shadowOf(setting).getNextStartedActivityForResult().intent;
        // A wrong pattern keeps the unlock screen open and shows the wrong-pattern toast; the
        // right one afterward still passes.
        assertFalse(draw(started, "1236").isFinishing());
        assertEquals(setting.getString(R.string.unlock_pattern_wrong), ShadowToast.getTextOfLatestToast());
        passPattern(started, draw(started, "1235"));
    }

    @Test
    public void defaultLauncherBoxLeadsToTheHomeSettings() {
        // The only home app resolved belongs to another package, so this launcher is not the
        // default.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        shadowOf(setting.getPackageManager()).setResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), Collections.singletonList(home));
        setting.pref_set_default_launcher.setChecked(false);
        setting.pref_set_default_launcher.performClick(setting.getPreferenceScreen());
        // The click does not check the box; it only opens a confirmation dialog.
        assertFalse(setting.pref_set_default_launcher.isChecked());
        confirmDialog();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void backupWithoutDatabasesIsMade() {
        prefs.edit().putBoolean("pref_backup_test", true).commit();
        click("pref_more_backup");
        // The title is read before confirming because the backup folder is named after it.
        String title = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.backupTitleId)).getText().toString();
        confirmDialog();
        assertEquals(setting.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
        // The shared_prefs folder inside the titled backup must hold at least one file.
        assertTrue(new File(setting.getExternalFilesDir("backup"), title + "/shared_prefs").list().length > 0);
    }
}
