package com.model.s.launcher;

import static com.model.s.launcher.SettingsChoosersTest.click;
import static com.model.s.launcher.SettingsChoosersTest.confirmLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.model.s.launcher.guide.HomePageGestureGuide;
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
import java.util.Collections;

/** One job of each settings sub-screen, started from the settings screen as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static String startedClass(LauncherSetting setting) {
        return shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void upArrowClosesTheSubScreen() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        PreferenceScreen folder = (PreferenceScreen) setting.findPreference("folder");
        folder.performClick(setting.getPreferenceScreen());
        Dialog dialog = folder.getDialog();
        assertTrue(dialog.isShowing());
        Toolbar bar = dialog.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    private static int guides(Launcher launcher) {
        int count = 0;
        for (int i = 0; i < launcher.mLauncherView.getChildCount(); i++) {
            count += launcher.mLauncherView.getChildAt(i) instanceof HomePageGestureGuide ? 1 : 0;
        }
        return count;
    }

    @Test
    public void teachingViewShowsTheGuideOnceBackOnTheLauncher() {
        ActivityController<Launcher> controller = LauncherTestSupport.startLauncher();
        int before = guides(controller.get());
        controller.pause();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_teaching_view");
        assertTrue(setting.isFinishing());
        controller.resume();
        assertEquals(before + 1, guides(controller.get()));
        controller.pause().resume();
        assertEquals(before + 1, guides(controller.get()));
    }

    @Test
    public void manyDockIconsResetTheDockMargin() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putString("pref_dock_width_margin", "2").commit();
        Preference icons = setting.findPreference("pref_dock_icons");
        assertTrue(icons.getOnPreferenceChangeListener().onPreferenceChange(icons, "7"));
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(setting).getString("pref_dock_width_margin", null));
    }

    @Test
    public void iconThemeOpensTheStore() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_icon_theme");
        assertEquals(KKStoreTabHostActivity.class.getName(), startedClass(setting));
    }

    @Test
    public void controlCenterSwitchWaitsForTheOverlayPermission() {
        ActivityController<LauncherSetting> controller = Robolectric.buildActivity(LauncherSetting.class).setup();
        LauncherSetting setting = controller.get();
        ShadowSettings.setCanDrawOverlays(false);
        TwoStatePreference center = setting.pref_launcher_control_center;
        assertFalse(center.getOnPreferenceChangeListener().onPreferenceChange(center, true));
        assertFalse(center.isChecked());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(center.isChecked());
    }

    @Test
    public void defaultLauncherBoxLeadsToTheHomeSettings() {
        // Another home app is the default.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), Collections.singletonList(home));
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        CheckBoxPreference box = setting.pref_set_default_launcher;
        box.performClick(setting.getPreferenceScreen());
        assertFalse(box.isChecked());
        confirmLatestDialog();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void backupWithoutDatabasesIsMade() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putBoolean("pref_backup_test", true).commit();
        click(setting, "pref_more_backup");
        String title = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.backupTitleId)).getText().toString();
        confirmLatestDialog();
        assertEquals(setting.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast());
        File prefs = new File(setting.getExternalFilesDir("backup"), title + "/shared_prefs");
        assertTrue(prefs.list().length > 0);
    }

    @Test
    public void primeFeaturesOpenTheirScreenUnpaid() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_prime_features");
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), startedClass(setting));
    }
}
