/*
 * Builds the launcher's settings screen from R.xml.launcher_setting and, in onCreate, wires click
 * and change listeners to each preference it finds by key, skipping keys the XML lacks. Most
 * behaviour sits in listener classes that receive this activity and call back into its fields and
 * static helpers: the choice, number and percent dialogs that store values in default shared
 * preferences, the permission and notice dialogs, and backup and restore, which copy the app's
 * shared_prefs and databases folders to and from external files. onResume refreshes state other
 * screens may have changed, onActivityResult stores what pickers return, and onDestroy restarts
 * the launcher when mRestartLauncher was set.
 */
package com.model.s.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.liblauncher.launcherguide.HomeReset;
import com.model.s.launcher.locker.UnlockPatternActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.s.launcher.setting.pref.LibrarySettingActivity;
import com.model.s.launcher.setting.sub.CustomPreference;
import com.model.s.launcher.setting.sub.CustomSwitchPreference;
import com.model.s.launcher.setting.sub.IconListPreference;
import com.model.s.launcher.util.AppUtil;
import com.model.s.launcher.util.BackupUtil;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher's settings screen: one preference tree with sub-screens for desktop, drawer, dock,
 * folder, theme, notifications, control center, gestures, more and about. It attaches the
 * listener classes to their preferences and holds the dialogs they open.
 */
public class LauncherSetting extends PreferenceActivity {

    /**
     * Action listened for by InfiniteScrollingSidebarReceiver while this screen lives; the
     * receiver is registered in onCreate and unregistered in onDestroy.
     */
    static final String ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW =
            "com.model.s10.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW";

    /**
     * Written the first time showControlCenterGuide runs so the guide appears once; restoring
     * defaults clears it along with every other default preference.
     */
    private static final String KEY_CENTER_GUIDE_SHOWN = "pref_control_center_guide_shown";
    /**
     * Holds the picked folder background as a URI string, written by onActivityResult.
     */
    private static final String KEY_FOLDER_CUSTOM_BACKGROUND = "pref_folder_preview_background_custom";
    private static final String KEY_HIDE_APPS_JSON = "pref_hide_apps_json";
    /**
     * Stores the picked apps as flattened component names, each followed by a semicolon.
     */
    private static final String KEY_DRAWER_FOLDER_APPS = "pref_drawer_folder_apps_list";
    /**
     * Stores a fraction of normal size, for example 1.1 for 110%.
     */
    private static final String KEY_DRAWER_TEXT_SIZE = "pref_drawer_text_size";
    /**
     * Folder under the app's external files directory; each backup is a sub-folder named by its
     * title, holding shared_prefs and databases copies.
     */
    private static final String BACKUP_DIR = "backup";

    /**
     * Request codes for startActivityForResult; onActivityResult tells results apart only by
     * these, so each must stay distinct.
     */
    static final int REQUEST_FOLDER_BACKGROUND = 1;
    private static final int REQUEST_HIDE_APPS = 33;
    static final int REQUEST_DRAWER_FOLDER_APPS = 34;
    static final int REQUEST_CREATE_PATTERN = 101;
    /**
     * Both pattern request codes lead to the security and privacy settings once the result is OK.
     */
    static final int REQUEST_UNLOCK_PATTERN = 1102;

    /** Set when a change needs the launcher process restarted once settings close. */
    static boolean mRestartLauncher;

    /**
     * Static so listener classes can reach them; they point at the latest screen's boxes and
     * showChosenApps resets their checked state from preferences on every resume.
     */
    static CheckBoxPreference mMissedCallCount;
    static CheckBoxPreference mUnreadSMSCount;
    static CheckBoxPreference mUnreadGmailCount;

    /** Whether the user bought prime; nothing is ever purchased here. */
    boolean isCharge = false;
    /**
     * Set by onActivityResult when a custom folder background was stored.
     */
    boolean isFolderPBCustomChange;
    boolean isUpdateDefaultLauncherSummary = true;
    /**
     * Set before leaving for another screen whose return should rebuild this activity; onResume
     * clears it and recreates.
     */
    boolean isWaitForResume;
    /** A switch whose turning on waits for the draw-over permission. */
    TwoStatePreference tempPreference;
    /** Drawer text size in percent picked on the seek bar; -1 until it is moved. */
    int mDrawerTextSizeProgress = -1;

    /**
     * Kept as fields so listener classes and later callbacks such as setDefaultLauncherSummary can
     * reach them; each is null when its key is missing from the XML.
     */
    CheckBoxPreference pref_set_default_launcher;
    CustomSwitchPreference pref_destop_enable_infinite_scrolling;
    CheckBoxPreference pref_desktop_hide_notification_bar;
    CheckBoxPreference pref_desktop_status_dark_icon;
    CheckBoxPreference pref_desktop_show_notification;
    CheckBoxPreference pref_desktop_transparent_status_bar_clone;
    Preference pref_desktop_icon_scale;
    Preference pref_drawer_icon_scale;
    Preference pref_folder_icon_scale;
    CheckBoxPreference pref_drawer_show_pages_as_cards;
    ListPreference pref_drawer_transition_animation;
    Preference pref_drawer_transition_effect;
    ColorPickerPreference pref_drawer_icon_label_color;
    Preference pref_key_folder_preview_background;
    CheckBoxPreference pref_enable_notification_toolbar;
    CustomSwitchPreference pref_enable_control_center;
    CustomSwitchPreference pref_launcher_control_center;
    CustomPreference pref_icon_theme;
    FontListPreference pref_theme_select_font;
    PreferenceScreen mControlCenterScreen;

    /**
     * Registered in onCreate and unregistered in onDestroy; null only if onCreate did not reach
     * registration.
     */
    private BroadcastReceiver mSidebarReceiver;

    /** Opens the settings screen from the launcher. */
    public static void startLauncherSetting(Launcher launcher) {
        launcher.startActivity(new Intent(launcher, LauncherSetting.class));
    }

    /** Analytics hook for a preference click; the analytics stand-in records nothing. */
    public static void GAOnPreferenceClick() {
    }

    /** Analytics hook for a preference change; the analytics stand-in records nothing. */
    public static void GAOnPreferenceChange() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be inflated before the bind steps, or every findPreference returns null and
        // nothing gets a listener.
        addPreferencesFromResource(R.xml.launcher_setting);
        // Null under a theme without an action bar, in which case no up arrow is shown.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each bind step looks up its own preferences by key; no step reads a field another sets,
        // so their order does not matter.
        bindMain();
        bindDesktop();
        bindDrawer();
        bindDockAndFolder();
        bindTheme();
        bindNotification();
        bindControlCenter();
        bindGestures();
        bindMoreAndAbout();

        mSidebarReceiver = new InfiniteScrollingSidebarReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW);
        // From Android 13 a receiver registered in code must state whether other apps may reach
        // it; RECEIVER_NOT_EXPORTED limits the broadcast to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSidebarReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSidebarReceiver, filter);
        }
    }

    private void bindMain() {
        pref_set_default_launcher = (CheckBoxPreference) findPreference("pref_set_default_launcher");
        onClick(pref_set_default_launcher, new DefaultLauncherClickListener(this));
        // Before Oreo a change listener also handles the default launcher box; from Oreo on only
        // the click listener is set.
        if (!Utilities.ATLEAST_OREO) {
            onChange(pref_set_default_launcher, new HomeResetChangeListener(this));
        }
        onChange(findPreference("pref_launcher_model"), new LauncherModelChangeListener(this));
        onClick(findPreference("pref_display"), new DisplayPrefClickListener(this));
        onClick(findPreference("pref_security_and_privacy"), new SecurityAndPrivacyClickListener(this));
        onClick(findPreference("pref_sidebar_edit"), new SidebarEditPrefClickListener(this));
        // initSubScreen returns false, so the PreferenceScreen's own click handling still goes on
        // to open the sub-screen.
        onClick(findPreference("desktop"), p -> initSubScreen(p));
        onClick(findPreference("drawer"), p -> initSubScreen(p));
        onClick(findPreference("dock"), p -> initSubScreen(p));
        onClick(findPreference("notification"), p -> initSubScreen(p));
        // screen(key) casts the same preference the click is set on, so these keys must name
        // PreferenceScreen entries in the XML or onCreate throws ClassCastException.
        screenClick("folder", new FolderScreenClickListener(this, screen("folder")));
        screenClick("theme", new ThemeScreenClickListener(this, screen("theme")));
        // Kept so showControlCenterGuide can place its guide in this screen's dialog.
        mControlCenterScreen = screen("control_center");
        screenClick("control_center", new ControlCenterScreenClickListener(this, mControlCenterScreen));
        screenClick("gesture", new GestureScreenClickListener(this, screen("gesture")));
        screenClick("more", new MoreScreenClickListener(this, screen("more")));
        screenClick("about", new AboutScreenClickListener(this, screen("about")));
    }

    private void bindDesktop() {
        // Each cast in these bind steps assumes the XML declares the key with that preference
        // type; a mismatch throws ClassCastException in onCreate.
        IconListPreference horizontal = (IconListPreference) findPreference("pref_desktop_horizontal_margin");
        onChange(horizontal, new DesktopHorizontalMarginChangeListener(this, horizontal));
        IconListPreference vertical = (IconListPreference) findPreference("pref_desktop_vertical_margin");
        onChange(vertical, new DesktopVerticalMarginChangeListener(this, vertical));
        pref_desktop_icon_scale = findPreference("pref_desktop_icon_scale");
        onClick(pref_desktop_icon_scale, new DesktopIconScaleClickListener(this));
        onClick(findPreference("pref_desktop_grid"), new DesktopOptionClickListener(this));
        onClick(findPreference("pref_desktop_icon_option"), new DesktopIconOptionClickListener(this));
        CheckBoxPreference lock = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        onClick(lock, new LockDesktopClickListener(this, lock));
        pref_desktop_hide_notification_bar = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        onClick(pref_desktop_hide_notification_bar, new HideNotificationBarClickListener(this));
        pref_desktop_status_dark_icon = (CheckBoxPreference) findPreference("pref_desktop_status_dark_icon");
        onClick(pref_desktop_status_dark_icon, new StatusDarkIconClickListener(this));
        pref_desktop_transparent_status_bar_clone = (CheckBoxPreference) findPreference("pref_desktop_transparent_status_bar");
        onClick(pref_desktop_transparent_status_bar_clone, new TransparentStatusBarClickListener(this));
        CheckBoxPreference searchBar = (CheckBoxPreference) findPreference("pref_persistent_search_bar");
        onClick(searchBar, new PersistentSearchBarClickListener(this, searchBar));
        onClick(findPreference("pref_search_bar_style"), new SearchStyleClickListener(this));
        onChange(findPreference("pref_search_style"), new SearchStyleChangeListener(this));
        onClick(findPreference("pref_teaching_view"), new TeachingViewClickListener(this));
        onClick(findPreference("pref_desktop_how_to_add_desktop"), new HowToAddDesktopClickListener(this));
        pref_desktop_show_notification = (CheckBoxPreference) findPreference("pref_desktop_show_notification");
        onClick(pref_desktop_show_notification, new NotificationClickListener(this));
        pref_destop_enable_infinite_scrolling = (CustomSwitchPreference) findPreference("pref_destop_enable_infinite_scrolling");
        // Restores the dependency on start: with the bar hidden the dark icon option is disabled,
        // as onHideNotificationBarConfirm also does on confirm.
        if (pref_desktop_hide_notification_bar != null && pref_desktop_status_dark_icon != null
                && pref_desktop_hide_notification_bar.isChecked()) {
            pref_desktop_status_dark_icon.setEnabled(false);
        }
    }

    private void bindDrawer() {
        pref_drawer_icon_scale = findPreference("pref_drawer_icon_scale");
        onClick(pref_drawer_icon_scale, new DrawerIconScaleClickListener(this));
        onClick(findPreference("pref_drawer_text_size"), new DrawerIconSizeClickListener(this));
        pref_drawer_show_pages_as_cards = (CheckBoxPreference) findPreference("pref_drawer_show_pages_as_cards");
        onClick(pref_drawer_show_pages_as_cards, new DrawerTransitionClickListener(this));
        pref_drawer_transition_animation = (ListPreference) findPreference("pref_drawer_transition_animation");
        onChange(pref_drawer_transition_animation, new DrawerTransitionAnimationChangeListener(this));
        pref_drawer_transition_effect = findPreference("pref_drawer_transition_effect");
        onChange(findPreference("pref_drawer_slide_orientation"), new DrawerOrientationChangeListener(this));
        if (pref_drawer_transition_effect != null) {
            // Enabled only when SettingData's orientation string equals Horizontal exactly; any
            // other value, null included, disables the row.
            pref_drawer_transition_effect.setEnabled("Horizontal".equals(SettingData.getDrawerOrientation(this)));
        }
        pref_drawer_icon_label_color = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        onClick(findPreference("pref_hide_apps"), new HideAppsClickListener(this));
        onClick(findPreference("pref_drawer_grid"), new DrawerGridClickListener(this));
        onClick(findPreference("pref_drawer_folder_apps"), new DrawerFolderAppsClickListener(this));
        // Returning true marks the click handled, so the preference does nothing further.
        onClick(findPreference("pref_library_mode"), p -> {
            LibrarySettingActivity.start(this);
            return true;
        });
    }

    private void bindDockAndFolder() {
        onClick(findPreference("pref_dock_background"), new DockBackgroundPrefClickListener(this));
        onChange(findPreference("pref_dock_icons"), new DockIconsChangeListener(this));
        onClick(findPreference("pref_dock_width_margin"), new DockWidthMarginClickListener(this));
        onChange(findPreference("pref_show_dock_app_label"), new DockAppLabelChangeListener(this));
        onClick(findPreference("pref_dock_icon_scale"), new DockIconScaleClickListener(this));

        onClick(findPreference("pref_folder_max_grid"), new FolderMaxGridClickListener(this));
        Preference previewStyle = findPreference("pref_folder_preview_style");
        onChange(previewStyle, new FolderPreviewStyleChangeListener(this));
        pref_key_folder_preview_background = findPreference("pref_key_folder_preview_background");
        onChange(pref_key_folder_preview_background, new FolderPreviewBackgroundChangeListener(this));
        // Start state: the background row is disabled while the preview style's value is clip, and
        // enabled for any other value, null included.
        if (previewStyle instanceof ListPreference && pref_key_folder_preview_background != null) {
            pref_key_folder_preview_background.setEnabled(
                    !"clip".equals(((ListPreference) previewStyle).getValue()));
        }
        pref_folder_icon_scale = findPreference("pref_folder_icon_scale");
        onClick(pref_folder_icon_scale, new FolderIconScaleClickListener(this));
        onClick(findPreference("pref_folder_text_size"), new FolderTextSizeClickListener(this));
    }

    private void bindTheme() {
        pref_icon_theme = (CustomPreference) findPreference("pref_icon_theme");
        if (pref_icon_theme != null) {
            pref_icon_theme.setOnPreferenceVisibleListener(new IconThemeVisibleListener(this));
        }
        onClick(pref_icon_theme, new IconThemePrefClickListener(this));
        onClick(findPreference("pref_theme_my_themes"), new MyThemesPrefClickListener(this));
        onClick(findPreference("pref_theme_scan_font"), new ScanFontsClickListener(this));
        pref_theme_select_font = (FontListPreference) findPreference("pref_theme_select_font");
    }

    private void bindNotification() {
        pref_enable_notification_toolbar = (CheckBoxPreference) findPreference("pref_enable_notification_toolbar");
        onChange(pref_enable_notification_toolbar, new NotificationToolbarChangeListener(this));
        // The badge boxes are stored in static fields that showChosenApps resyncs from preferences
        // on each resume.
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_notification_enable_missed_call");
        onClick(mMissedCallCount, new MissedCallBadgeClickListener(this));
        mUnreadSMSCount = (CheckBoxPreference) findPreference("pref_notification_enable_unread_sms");
        onClick(mUnreadSMSCount, new UnreadSmsBadgeClickListener(this));
        mUnreadGmailCount = (CheckBoxPreference) findPreference("pref_notification_enable_unread_gmail");
        onClick(mUnreadGmailCount, new UnreadGmailBadgeClickListener(this));
        onClick(findPreference("pref_badge_apps"), new BadgeAppsClickListener(this));
    }

    private void bindControlCenter() {
        CustomSwitchPreference notification = (CustomSwitchPreference) findPreference("pref_control_center_notification");
        onChange(notification, new ControlCenterNotificationChangeListener(this, notification));
        pref_launcher_control_center = (CustomSwitchPreference) findPreference("pref_launcher_control_center");
        onChange(pref_launcher_control_center, new LauncherControlCenterChangeListener(this));
        pref_enable_control_center = (CustomSwitchPreference) findPreference("pref_enable_control_center");
        onChange(pref_enable_control_center, new EnableControlCenterChangeListener(this));
        if (pref_enable_control_center != null) {
            pref_enable_control_center.setOnBindViewListener(new ControlCenterSwitchBindListener(this));
        }
        onClick(findPreference("pref_control_center_buttons"), new ControlCenterButtonsClickListener(this));
        onClick(findPreference("pref_control_center_audio_apps"), new ControlCenterAudioAppsClickListener(this));
        onClick(findPreference("pref_control_center_controls"), new ControlCenterControlsClickListener(this));
        onClick(findPreference("pref_control_center_vibrate"), new ControlCenterVibrateClickListener(this));
        onClick(findPreference("pref_control_center_hide_in_full_screen"), new ControlCenterHideInFullScreenClickListener(this));
    }

    private void bindGestures() {
        // Each gesture row's key is also read by showChosenApps, which treats every child of the
        // gesture screen as a key holding a flattened ComponentName.
        onClick(findPreference("pref_gesture_swipe_down"), new SwipeDownGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_swipe_up"), new SwipeUpGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_pinch_in"), new PinchInGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_pinch_out"), new PinchOutGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_double_tap"), new DoubleTapGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_two_fingers_up"), new TwoFingersUpGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_two_fingers_down"), new TwoFingersDownGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_two_fingers_rotate_ccw"), new TwoFingersRotateCcwGesturePrefClickListener(this));
        onClick(findPreference("pref_gesture_two_fingers_rotate_cw"), new TwoFingersRotateCwGesturePrefClickListener(this));
    }

    private void bindMoreAndAbout() {
        onClick(findPreference("pref_more_backup"), new CreateBackupClickListener(this));
        onClick(findPreference("pref_more_restore"), new RestoreBackupClickListener(this));
        onClick(findPreference("pref_restore_default"), new RestoreDefaultClickListener(this));
        onClick(findPreference("pref_system_settings"), new SystemSettingsPrefClickListener(this));
        onClick(findPreference("pref_exit_launcher"), new ExitLauncherPrefClickListener(this));
        onClick(findPreference("pref_restart_launcher"), new RestartLauncherPrefClickListener(this));

        onClick(findPreference("pref_rate"), new RateClickListener(this));
        onClick(findPreference("pref_google_play"), new GooglePlayClickListener(this));
        onClick(findPreference("pref_help_feedback"), new HelpFeedbackClickListener(this));
        onClick(findPreference("pref_privacy_policy"), new HelpClickListener(this));
        onClick(findPreference("pref_terms_of_service"), new TermsOfServiceClickListener(this));
        onClick(findPreference("pref_prime_features"), new PrimeFeaturesClickListener(this));
    }

    /**
     * Both helpers ignore a null preference, so keys missing from the XML are skipped instead of
     * throwing.
     */
    private static void onClick(Preference preference, Preference.OnPreferenceClickListener listener) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    private static void onChange(Preference preference, Preference.OnPreferenceChangeListener listener) {
        if (preference != null) {
            preference.setOnPreferenceChangeListener(listener);
        }
    }

    private PreferenceScreen screen(String key) {
        // Unchecked cast: a missing key gives null, a non-screen preference under the key throws
        // ClassCastException.
        return (PreferenceScreen) findPreference(key);
    }

    private void screenClick(String key, Preference.OnPreferenceClickListener listener) {
        onClick(findPreference(key), listener);
    }

    /**
     * Returning false lets the PreferenceScreen go on to show its dialog; initDialogActionBar
     * returns early while the screen has no dialog yet.
     */
    private boolean initSubScreen(Preference preference) {
        GAOnPreferenceClick();
        initDialogActionBar((PreferenceScreen) preference);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start, paired with the call in onPause.
        MobclickAgent.onResume(this);
        if (isWaitForResume) {
            // Back from the theme store: the icon pack or theme may have changed.
            isWaitForResume = false;
            // recreate rebuilds the whole preference tree, so the rest of resume is skipped here
            // and runs in the new instance.
            recreate();
            return;
        }
        // A switch parked in tempPreference is turned on only once the draw-over permission is
        // granted; without it the switch stays parked until a later resume or until the permission
        // dialog's cancel clears it.
        if (tempPreference != null && canDrawOverlays(this)) {
            tempPreference.setChecked(true);
            tempPreference = null;
        }
        // Refreshed on each resume because the default home app can change in system settings
        // while this screen is away.
        setDefaultLauncherSummary();
        // Picker activities write their choices straight to preferences, so the rows are re-read
        // here.
        showChosenApps();
    }

    /** Shows what the app choosers saved: the count boxes' state and each gesture's app. */
    private void showChosenApps() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A box whose key is absent shows unchecked.
        for (CheckBoxPreference box : new CheckBoxPreference[] {mMissedCallCount, mUnreadSMSCount, mUnreadGmailCount}) {
            if (box != null) {
                box.setChecked(prefs.getBoolean(box.getKey(), false));
            }
        }
        PackageManager pm = getPackageManager();
        PreferenceScreen gestures = screen("gesture");
        // The null check in the loop condition covers an XML without a gesture screen.
        for (int i = 0; gestures != null && i < gestures.getPreferenceCount(); i++) {
            Preference gesture = gestures.getPreference(i);
            // An empty or malformed string unflattens to null, which clears the summary; a value
            // such as package/.Activity names that activity.
            ComponentName app = ComponentName.unflattenFromString(prefs.getString(gesture.getKey(), ""));
            try {
                // loadLabel gives the activity's label, falling back to its application's label
                // when the activity has none.
                gesture.setSummary(app == null ? null : pm.getActivityInfo(app, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // The app is gone; the row names none.
                gesture.setSummary(null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in onCreate.
        if (mSidebarReceiver != null) {
            unregisterReceiver(mSidebarReceiver);
        }
        // isFinishing excludes destroys for configuration changes; the flag is static, so it
        // survives those and triggers the restart only on the real exit.
        if (mRestartLauncher && isFinishing()) {
            // The launcher picks up the new model or defaults when its process starts again.
            mRestartLauncher = false;
            // setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent(Launcher.ACTION_RESTART_LAUNCHER).setPackage(getPackageName()));
            // The Handler uses the current thread's looper, so the runnable runs on the main
            // thread 300 ms after the broadcast is sent.
            new Handler().postDelayed(new KillProcessRunnable(this), 300);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        // The action bar's up arrow closes settings instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing, the pattern requests included.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the URI string is stored, and isFolderPBCustomChange records that a new background
        // was chosen.
        if (requestCode == REQUEST_FOLDER_BACKGROUND && data != null && data.getData() != null) {
            prefs.edit().putString(KEY_FOLDER_CUSTOM_BACKGROUND, data.getData().toString()).apply();
            isFolderPBCustomChange = true;
        } else if (requestCode == REQUEST_HIDE_APPS && data != null) {
            // Stored as the picker returned it; a missing extra passes null, which
            // SharedPreferences treats as removing the key.
            prefs.edit().putString(KEY_HIDE_APPS_JSON,
                    data.getStringExtra(ABCChoseAppsActivity.EXTRA_JSON)).apply();
        } else if (requestCode == REQUEST_DRAWER_FOLDER_APPS && data != null) {
            ArrayList<ComponentName> apps =
                    data.getParcelableArrayListExtra(ABCChoseAppsActivity.EXTRA_COMPONENTS);
            // For example two apps give a/.A;b/.B; with a trailing separator, and a null list
            // stores an empty string.
            StringBuilder flat = new StringBuilder();
            if (apps != null) {
                for (ComponentName app : apps) {
                    flat.append(app.flattenToString()).append(';');
                }
            }
            prefs.edit().putString(KEY_DRAWER_FOLDER_APPS, flat.toString()).apply();
        } else if (requestCode == REQUEST_UNLOCK_PATTERN || requestCode == REQUEST_CREATE_PATTERN) {
            // After a pattern is created or confirmed the security and privacy settings open.
            ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(this);
        }
    }

    // Sub-screen dialogs

    /** Gives a sub-screen's dialog an up button that closes it and the settings' status bar colour. */
    public void initDialogActionBar(PreferenceScreen screen) {
        // getDialog is null until the screen has shown its dialog, and then nothing is styled.
        final Dialog dialog = screen.getDialog();
        if (dialog == null) {
            return;
        }
        ActionBar actionBar = dialog.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(screen.getTitle());
        }
        // The Material decor's action bar is a Toolbar; its navigation button is the up arrow.
        View bar = dialog.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        if (bar instanceof Toolbar) {
            ((Toolbar) bar).setNavigationOnClickListener(v -> dialog.dismiss());
        }
        // Matches the dialog's status bar to this activity's current status bar colour.
        setDialogStatusBarColor(screen, getWindow().getStatusBarColor());
    }

    /** Colours the status bar of a sub-screen's dialog, e.g. -460552 for the light grey. */
    public static void setDialogStatusBarColor(PreferenceScreen screen, int color) {
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            BackupUtil.setWindowStatusBarColor(dialog.getWindow(), color, 0);
        }
    }

    /** Shows the control center guide over the screen the first time its switch is shown. */
    static void showControlCenterGuide(LauncherSetting setting) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(setting);
        // The mark is written before the guide is added, so an early return below still counts the
        // guide as shown.
        if (prefs.getBoolean(KEY_CENTER_GUIDE_SHOWN, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_CENTER_GUIDE_SHOWN, true).apply();
        // mControlCenterScreen is null when the XML has no control_center screen; the activity's
        // content is used then.
        Dialog dialog = setting.mControlCenterScreen != null ? setting.mControlCenterScreen.getDialog() : null;
        // The guide goes into the control center dialog when it is on screen, since the activity's
        // content sits behind that dialog; otherwise it covers the activity.
        ViewGroup settingView = (ViewGroup) (dialog != null && dialog.isShowing()
                ? dialog.findViewById(android.R.id.content) : setting.findViewById(android.R.id.content));
        if (settingView == null) {
            return;
        }
        CenterSettingGuide guideView = new CenterSettingGuide(setting);
        guideView.setOnClickListener(new ControlCenterGuideClickListener(setting, settingView, guideView));
        // Added after the current layout pass, as this runs while the switch row is bound.
        settingView.post(() -> {
            settingView.addView(guideView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The guide starts at 90% size and grows to full size over 300 ms.
            guideView.setScaleX(0.9f);
            guideView.setScaleY(0.9f);
            guideView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300)
                    .setListener(new ControlCenterGuideAnimatorListener(setting, guideView)).start();
        });
    }

    // Default launcher

    static boolean isDefaultLauncher(Context context) {
        return Utilities.isDefaultLauncher(context);
    }

    /** Opens the system's default home app settings (Android O and later). */
    static void makeDefaultLauncherPre(LauncherSetting setting) {
        try {
            // When no activity handles the home settings action, HomeReset.resetHome is called
            // instead.
            setting.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            HomeReset.resetHome(setting);
        }
    }

    /** Shows whether this launcher is the default one in the default launcher entry. */
    void setDefaultLauncherSummary() {
        if (pref_set_default_launcher == null) {
            return;
        }
        boolean isDefault = isDefaultLauncher(this);
        // The box mirrors the system state rather than a stored preference, so every call
        // overwrites it.
        pref_set_default_launcher.setChecked(isDefault);
        pref_set_default_launcher.setSummary(isDefault ? R.string.pref_set_default_launcher_summary_on
                : R.string.pref_set_default_launcher_summary_off);
    }

    // Desktop

    /** Picks the desktop grid (rows x columns) from R.array.pref_desktop_grid_entries. */
    static void onDesktopOptionClick(LauncherSetting setting, Context context) {
        // The stored value is the chosen row's index as a string; 2 is the default index, the
        // third entry.
        showChoiceDialog(context, "pref_desktop_grid", R.string.pref_desktop_grid_title,
                R.array.pref_desktop_grid_entries, 2);
    }

    /** Turns the desktop icon label options on or off. */
    static void onDesktopIconOptionClick(LauncherSetting setting, Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String[] keys = {"pref_desktop_show_icon_label", "pref_desktop_label_two_lines"};
        // Defaults are labels shown and one line; keys[which] relies on the entries array listing
        // these two options in this order.
        boolean[] checked = {prefs.getBoolean(keys[0], true), prefs.getBoolean(keys[1], false)};
        new MaterialAlertDialogBuilder(context).setTitle(R.string.pref_desktop_icon_option_title)
                .setMultiChoiceItems(R.array.pref_desktop_icon_option_entries, checked,
                        (dialog, which, isChecked) -> prefs.edit().putBoolean(keys[which], isChecked).apply())
                .setPositiveButton(R.string.ok, null).show();
    }

    /** Asks for an icon scale in percent and stores it as a fraction under the preference's key. */
    static void onIconScaleClick(LauncherSetting setting, Context context, Preference preference) {
        // Uses the preference's own key, so desktop, drawer and folder icon scale share this
        // dialog; a stored 0.8 opens at 80%.
        showPercentDialog(context, preference.getKey(), preference.getTitle(), 1.0f);
    }

    static void onHideNotificationBarConfirm(Activity activity, CheckBoxPreference hideBar,
            CheckBoxPreference darkIcon, DialogInterface dialog, int which) {
        hideBar.setChecked(true);
        // Dark status bar icons mean nothing once the bar is hidden.
        if (darkIcon != null) {
            darkIcon.setEnabled(false);
        }
    }

    /** Asks for notification listener access, which showing notifications on the desktop needs. */
    void showNotificationDialog(LauncherSetting setting) {
        new MaterialAlertDialogBuilder(setting).setTitle(R.string.notice)
                .setMessage(R.string.pref_notification_access_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> startSafely(setting,
                        new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")))
                .setNegativeButton(R.string.cancel, null).show();
    }

    // Drawer

    void onDrawerTextSizeConfirm(LauncherSetting setting, DialogInterface dialog, int which) {
        // Values of 0 or below, such as the -1 left when the seek bar was not moved, write
        // nothing; progress 110 stores 1.1.
        if (mDrawerTextSizeProgress > 0) {
            PreferenceManager.getDefaultSharedPreferences(setting).edit()
                    .putFloat(KEY_DRAWER_TEXT_SIZE, mDrawerTextSizeProgress / 100f).apply();
        }
        // Reset so the next text size dialog starts as unmoved.
        mDrawerTextSizeProgress = -1;
    }

    static void onIosHideAppsClick(LauncherSetting setting, Context context) {
        ABCChoseAppsActivity.startActivityForJsonResult(setting, SettingData.getHideAppsJson(context),
                context.getString(R.string.select_app_to_hide), REQUEST_HIDE_APPS);
    }

    /** Picks the number of drawer columns. */
    static void onDrawerGridClick(LauncherSetting setting, Context context) {
        // Columns range from 3 to 7, with 5 when nothing is stored.
        showNumberDialog(context, "pref_drawer_grid_columns", R.string.pref_drawer_grid_title, 3, 7, 5);
    }

    // Dock and folder

    /** Picks the largest grid (columns) an open folder uses. */
    void createMaxFolderGridNumberPickerDialog(Context context) {
        // Columns range from 3 to 6, with 4 when nothing is stored.
        showNumberDialog(context, "pref_folder_max_grid", R.string.pref_folder_max_grid_title, 3, 6, 4);
    }

    /** Asks for the folder label text size in percent. */
    static void onFolderTextSizeClick(LauncherSetting setting, Context context) {
        showPercentDialog(context, "pref_folder_text_size", context.getString(R.string.pref_folder_text_size_title), 1.0f);
    }

    /** Picks the dock's side margin from the desktop margin entries. */
    static void onDockWidthMarginClick(LauncherSetting setting, Context context) {
        // The stored value is the chosen index as a string; index 0 is the default margin.
        showChoiceDialog(context, "pref_dock_width_margin", R.string.pref_dock_width_margin_title,
                R.array.pref_desktop_margin_entries, 0);
    }

    /** Asks for the dock icon scale in percent. */
    static void onDockIconScaleClick(LauncherSetting setting, Context context) {
        showPercentDialog(context, "pref_dock_icon_scale", context.getString(R.string.pref_dock_icon_scale_title), 1.0f);
    }

    // Permissions

    /**
     * Before Android M, or with the draw-over permission granted, returns false. Otherwise it
     * shows the tips that lead to the permission screen and returns true.
     */
    static boolean showDrawOverPermissionDialogTips(LauncherSetting setting) {
        // Before Android M the permission counts as granted, so callers just proceed.
        if (canDrawOverlays(setting)) {
            return false;
        }
        // OK opens this app's overlay permission page; cancel drops the parked switch so onResume
        // will not turn it on.
        new MaterialAlertDialogBuilder(setting).setTitle(R.string.notice)
                .setMessage(R.string.draw_over_permission_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> startSafely(setting,
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + setting.getPackageName()))))
                .setNegativeButton(R.string.cancel, (dialog, which) -> setting.tempPreference = null)
                .show();
        return true;
    }

    private static boolean canDrawOverlays(Context context) {
        // The draw-over permission exists as a runtime grant only from Android M on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    void onNotificationPermissionDialogClick(DialogInterface dialog, int which) {
        // Opens this app's notification settings page; EXTRA_APP_PACKAGE names which app.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startSafely(this, intent);
    }

    /** A notice before setting up the security lock; OK leads to drawing a new pattern. */
    static void showNoticesPrefDialog(LauncherSetting setting, int messageRes, int requestCode) {
        // OK starts the pattern screen with the given request code, and onActivityResult routes
        // its OK result to the security settings.
        new MaterialAlertDialogBuilder(setting).setTitle(R.string.notice).setMessage(messageRes)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        UnlockPatternActivity.startUnlockActivity(setting, requestCode, null, null))
                .setNegativeButton(R.string.cancel, null).show();
    }

    // About

    static void rate(LauncherSetting setting) {
        AppUtil.gotoGooglePlay(setting, setting.getPackageName());
    }

    /** Writes a feedback mail to the developer. */
    static void helpIntent(LauncherSetting setting) {
        // A bare mailto: URI leaves the recipient to the user; startSafely drops the request when
        // no mail app handles it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, setting.getString(R.string.pref_help_feedback_subject));
        startSafely(setting, intent);
    }

    // Backup and restore

    /** Restores every setting to its default, then restarts the launcher. */
    void onRestoreDefaultDialogClick(DialogInterface dialog, int which) {
        // commit rather than apply, so the cleared preferences are written before the restart that
        // onDestroy schedules.
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
        mRestartLauncher = true;
        // finish makes isFinishing true in onDestroy, which is what triggers the restart.
        finish();
    }

    /** Copies the settings and the launcher databases into a backup named by the dialog's field. */
    static void onCreateBackupDialogClick(Activity activity, DialogInterface dialog, int which) {
        EditText titleView = ((Dialog) dialog).findViewById(R.id.backupTitleId);
        // Trimmed, with slashes turned into underscores so the title is one folder name, for
        // example a/b becomes a_b; a blank or missing field fails with a toast.
        String title = titleView == null ? "" : titleView.getText().toString().trim().replace('/', '_');
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, R.string.backup_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        File target = new File(activity.getExternalFilesDir(BACKUP_DIR), title);
        // The non-short-circuit & runs the databases copy even when the preferences copy failed;
        // ok is true only if both succeed.
        boolean ok = copyDir(dataDir(activity, "shared_prefs"), new File(target, "shared_prefs"))
                & copyDir(dataDir(activity, "databases"), new File(target, "databases"));
        Toast.makeText(activity, ok ? R.string.backup_done : R.string.backup_failed, Toast.LENGTH_SHORT).show();
    }

    /** Lists the backups; picking one copies it back and restarts the launcher. */
    void createRestoreDialog() {
        File root = getExternalFilesDir(BACKUP_DIR);
        // A null folder or listing and an empty folder all end in the no-backup toast.
        String[] names = root == null ? null : root.list();
        if (names == null || names.length == 0) {
            Toast.makeText(this, R.string.no_backup_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sorted by name so the list order is stable; which below indexes this sorted array.
        Arrays.sort(names);
        new MaterialAlertDialogBuilder(this).setTitle(R.string.pref_more_restore_title)
                .setItems(names, (dialog, which) -> {
                    File source = new File(root, names[which]);
                    // Files are copied over the live ones; a failure can leave some files restored
                    // and is only reported by the toast.
                    boolean ok = copyDir(new File(source, "shared_prefs"), dataDir(this, "shared_prefs"))
                            & copyDir(new File(source, "databases"), dataDir(this, "databases"));
                    Toast.makeText(this, ok ? R.string.restore_done : R.string.restore_failed,
                            Toast.LENGTH_SHORT).show();
                    if (ok) {
                        // The launcher restarts only after both folders were copied in full.
                        mRestartLauncher = true;
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    private static File dataDir(Context context, String name) {
        // Resolves a folder inside the app's private data directory, such as shared_prefs or
        // databases.
        return new File(context.getApplicationInfo().dataDir, name);
    }

    private static boolean copyDir(File from, File to) {
        // A missing source counts as success; a null source falls through and fails on files being
        // null.
        if (from != null && !from.exists()) {
            // Nothing to copy, e.g. no database before the launcher first ran.
            return true;
        }
        File[] files = from == null ? null : from.listFiles();
        // Fails when the source cannot be listed or the target folder neither exists nor can be
        // made.
        if (files == null || (!to.isDirectory() && !to.mkdirs())) {
            return false;
        }
        byte[] buffer = new byte[8192];
        for (File file : files) {
            // Sub-folders are skipped; only top-level files are copied.
            if (!file.isFile()) {
                continue;
            }
            // Each file overwrites the same-named file in the target, and try-with-resources
            // closes both streams.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(new File(to, file.getName()))) {
                int n;
                // read returns -1 at end of file and cannot return 0 for a non-empty buffer, so
                // the loop ends only at the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Stops at the first failed file; files copied before it stay.
                return false;
            }
        }
        return true;
    }

    // Shared dialogs

    /** Single choice over an array; the chosen index is stored as a string under the key. */
    private static void showChoiceDialog(Context context, String key, int titleRes, int arrayRes, int def) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int current;
        try {
            // Values are stored as strings; an unparseable one falls back to the default index.
            current = Integer.parseInt(prefs.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            current = def;
        }
        new MaterialAlertDialogBuilder(context).setTitle(titleRes)
                .setSingleChoiceItems(arrayRes, current, (dialog, which) -> {
                    prefs.edit().putString(key, String.valueOf(which)).apply();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Number picker from min to max; the number is stored as an int under the key. */
    private static void showNumberDialog(Context context, String key, int titleRes, int min, int max, int def) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // A stored value out of range is clamped, for example 9 with a maximum of 7 shows 7.
        picker.setValue(Math.max(min, Math.min(max, prefs.getInt(key, def))));
        // Only the confirm button stores the picked number.
        new MaterialAlertDialogBuilder(context).setTitle(titleRes).setView(picker)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        prefs.edit().putInt(key, picker.getValue()).apply())
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Seek bar from 50% to 150%; the value is stored as a fraction (1.0 = 100%) under the key. */
    private static void showPercentDialog(Context context, String key, CharSequence title, float def) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels, for example 72 at density 3.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        final TextView value = new TextView(context);
        final SeekBar seekBar = new SeekBar(context);
        // Progress 0 to 100 maps to 50% to 150%, so 50 is added wherever progress is read.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new PercentListener(value));
        // A stored 1.2 gives progress 70 and shows 120%; values outside 0.5 to 1.5 are clamped by
        // the seek bar to 0 or 100.
        seekBar.setProgress(Math.round(prefs.getFloat(key, def) * 100) - 50);
        // Set here because setProgress fires no change callback when the progress does not change,
        // as with a stored 0.5.
        value.setText((seekBar.getProgress() + 50) + "%");
        layout.addView(value);
        layout.addView(seekBar);
        new MaterialAlertDialogBuilder(context).setTitle(title).setView(layout)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        prefs.edit().putFloat(key, (seekBar.getProgress() + 50) / 100f).apply())
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Shows the seek bar's percentage (50% to 150%) while it moves. */
    private static class PercentListener implements SeekBar.OnSeekBarChangeListener {
        private final TextView mValue;

        PercentListener(TextView value) {
            mValue = value;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Same offset as showPercentDialog, so progress 30 shows 80%.
            mValue.setText((progress + 50) + "%");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * A missing activity is logged instead of crashing the settings screen.
     */
    private static void startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
