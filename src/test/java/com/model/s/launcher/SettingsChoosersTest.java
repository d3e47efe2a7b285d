package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.model.s.launcher.gesture.AppChooserActivity;
import com.model.s.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.s.launcher.locker.UnlockPatternActivity;
import com.model.s.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The settings entries that end in an app chooser or the unlock pattern, and what they save. */
@RunWith(RobolectricTestRunner.class)
public class SettingsChoosersTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** A launchable app with the given label. */
    static ComponentName installApp(String pkg, String label) throws Exception {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(app).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        return app;
    }

    /** Opens the chooser the intent starts, taps the given apps in its list, then Done. */
    static Activity pick(Intent started, ComponentName... apps) throws Exception {
        Activity chooser = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        ListView list = chooser.findViewById(R.id.select_apps_list);
        for (ComponentName app : apps) {
            for (int i = 0; i < list.getCount(); i++) {
                ResolveInfo info = (ResolveInfo) list.getItemAtPosition(i);
                if (info.activityInfo.name.equals(app.getClassName())) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        chooser.findViewById(R.id.select_apps_done).performClick();
        assertTrue(chooser.isFinishing());
        return chooser;
    }

    static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the preference through the listener the settings screen attached. */
    static void click(LauncherSetting setting, String key) {
        Preference preference = setting.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /** Clicks the preference, picks the apps in the chooser it starts for a result, and hands the result back. */
    private static void pickForResult(LauncherSetting setting, String key, ComponentName... apps) throws Exception {
        click(setting, key);
        Intent started = shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity chooser = pick(started, apps);
        shadowOf(setting).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void hiddenAppsAreSavedReadBackAndLeaveTheDrawer() throws Exception {
        ComponentName mail = installApp("com.example.mail", "Mail");
        ComponentName maps = installApp("com.example.maps", "Maps");
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        pickForResult(setting, "pref_hide_apps", mail);
        String saved = prefs.getString("pref_hide_apps_json", null);
        assertEquals("[{\"packageName\":\"com.example.mail\",\"className\":\"com.example.mail.Main\"}]", saved);

        // Opened again, the chooser shows the saved list checked and Done keeps it as it was.
        pickForResult(setting, "pref_hide_apps");
        assertEquals(saved, prefs.getString("pref_hide_apps_json", null));

        Launcher launcher = LauncherTestSupport.startLauncher().get();
        ArrayList<ComponentName> drawer = new ArrayList<>();
        for (AppInfo app : launcher.mAppsCustomizeContent.getApps()) {
            drawer.add(app.componentName);
        }
        assertTrue(drawer.contains(maps));
        assertFalse(drawer.contains(mail));
    }

    @Test
    public void drawerFolderAppsAreSavedAsComponents() throws Exception {
        ComponentName mail = installApp("com.example.mail", "Mail");
        ComponentName maps = installApp("com.example.maps", "Maps");
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        pickForResult(setting, "pref_drawer_folder_apps", maps, mail);
        assertEquals(maps.flattenToString() + ";" + mail.flattenToString() + ";",
                prefs.getString("pref_drawer_folder_apps_list", null));
    }

    @Test
    public void missedCallAppPickTicksItsBox() throws Exception {
        ComponentName dialer = installApp("com.example.dialer", "Dialer");
        ActivityController<LauncherSetting> controller = Robolectric.buildActivity(LauncherSetting.class).setup();
        LauncherSetting setting = controller.get();
        CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("pref_notification_enable_missed_call");
        box.performClick(setting.getPreferenceScreen());
        assertFalse(box.isChecked());

        controller.pause();
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(ABCChoseNotificationAppActivity.class.getName(), started.getComponent().getClassName());
        pick(started, dialer);
        controller.resume();
        assertTrue(box.isChecked());
        assertEquals("com.example.dialer;com.example.dialer.Main;",
                prefs.getString("pref_more_missed_call_count_string", null));
    }

    @Test
    public void gestureAppPickIsSavedAndShownOnItsRow() throws Exception {
        ComponentName camera = installApp("com.example.camera", "Camera");
        ActivityController<LauncherSetting> controller = Robolectric.buildActivity(LauncherSetting.class).setup();
        LauncherSetting setting = controller.get();
        click(setting, "pref_gesture_swipe_down");
        controller.pause();
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(AppChooserActivity.class.getName(), started.getComponent().getClassName());
        pick(started, camera);
        controller.resume();
        assertEquals(camera.flattenToString(), prefs.getString("pref_gesture_swipe_down", null));
        assertEquals("Camera", String.valueOf(setting.findPreference("pref_gesture_swipe_down").getSummary()));
    }

    /** Taps the dots in the order of the pattern, then confirms. */
    private static UnlockPatternActivity draw(Intent started, String pattern) {
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, started).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        for (char dot : pattern.toCharArray()) {
            ((ViewGroup) layout.getChildAt(0)).getChildAt(dot - '1').performClick();
        }
        layout.getChildAt(1).performClick();
        return unlock;
    }

    @Test
    public void firstPatternIsStoredAndOpensTheSecurityScreen() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_security_and_privacy");
        confirmLatestDialog();
        Intent started = shadowOf(setting).getNextStartedActivityForResult().intent;
        UnlockPatternActivity unlock = draw(started, "1235");
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertEquals("1235", prefs.getString("pref_common_change_unlock_pattern", null));

        shadowOf(setting).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(ABCCommonSecurityAndPrivacyPrefActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedPatternRefusesAWrongOneAndPassesTheRightOne() {
        prefs.edit().putString("pref_common_change_unlock_pattern", "1235").commit();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_security_and_privacy");
        Intent started = shadowOf(setting).getNextStartedActivityForResult().intent;
        UnlockPatternActivity wrong = draw(started, "1236");
        assertFalse(wrong.isFinishing());
        assertEquals(setting.getString(R.string.unlock_pattern_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("1235", prefs.getString("pref_common_change_unlock_pattern", null));

        UnlockPatternActivity right = draw(started, "1235");
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        shadowOf(setting).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(ABCCommonSecurityAndPrivacyPrefActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
