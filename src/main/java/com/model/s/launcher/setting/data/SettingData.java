/*
 * Every accessor reads or writes one key with a fixed default, so an unset key returns that
 * default rather than null, except where null is the default on purpose. Numbers that list
 * preferences keep as strings are parsed through parseInt or a try/catch, so bad text falls back
 * to the default instead of throwing. Setters write with apply, except switchLauncherModel and
 * setIsShowTeachingView, which use commit. The notification-app getters return a stored
 * "package;class;" string, or build one from the default dialer, the default SMS app or
 * GMAIL_PACKAGE through launcherComponentString.
 */
package com.model.s.launcher.setting.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telecom.TelecomManager;

/**
 * Launcher settings kept in the default SharedPreferences; the settings screens use the same keys.
 */
public class SettingData {

    private static final String KEY_LAUNCHER_MODEL = "pref_launcher_model";
    private static final String KEY_NIGHT_MODE = "pref_night_mode_enable";
    /**
     * Its value is kept as a string, not an int; see getAppsSort and setAppsSort.
     */
    private static final String KEY_APPS_SORT = "pref_apps_sort_new_second";
    /**
     * The only public key, so other classes can use it with their own preference code.
     */
    public static final String KEY_APPS_CUSTOM_ORDER = "pref_apps_custom_order";
    private static final String KEY_DRAWER_ORIENTATION = "pref_drawer_slide_orientation";
    private static final String KEY_DRAWER_BG_COLOR_STYLE = "pref_drawer_bg_color_style";
    private static final String KEY_DRAWER_LABEL_TWO_LINES = "pref_drawer_display_label_as_two_lines";
    private static final String KEY_DRAWER_TEXT_SIZE = "pref_drawer_text_size";
    private static final String KEY_DRAWER_ICON_LABEL_COLOR = "pref_drawer_icon_label_color";
    private static final String KEY_APP_LIBRARY = "pref_app_library";
    private static final String KEY_COLOR_MODE_AUTO = "pref_color_mode_auto";
    private static final String KEY_COLOR_CHOSEN = "pref_color_chosen";
    /**
     * Holds the digits of the tapped dots in order, such as "1593" for dots 1, 5, 9 and 3.
     */
    private static final String KEY_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    private static final String KEY_HIDDEN_APPS_GUEST = "pref_common_set_hidden_apps_for_guest_mode";
    private static final String KEY_HIDE_APPS_JSON = "pref_hide_apps_json";
    private static final String KEY_DESKTOP_SEARCH_PAGE = "pref_desktop_search_page";
    private static final String KEY_DESKTOP_STYLE_WALLPAPER = "pref_desktop_style_wallpaper";
    private static final String KEY_DESKTOP_ICON_LABEL_COLOR = "pref_desktop_icon_label_color";
    private static final String KEY_DESKTOP_STATUS_DARK_ICON = "pref_desktop_status_dark_icon";
    private static final String KEY_DESKTOP_UNLOCK_DESKTOP = "pref_desktop_unlock_desktop";
    private static final String KEY_PAGE_INDICATOR_COLOR = "pref_page_indicator_color";
    private static final String KEY_WEATHER_ICON = "pref_weather_icon";
    private static final String KEY_WALLPAPER_IS_LIGHT = "pref_wallpaper_is_light";
    private static final String KEY_DOCK_WIDTH_MARGIN = "pref_dock_width_margin";
    private static final String KEY_SHOW_DOCK_APP_LABEL = "pref_show_dock_app_label";
    private static final String KEY_SHOW_SEARCH_BAR = "pref_persistent_search_bar";
    private static final String KEY_FIRST_RUN_WELCOME = "pref_is_first_run_welcome";
    private static final String KEY_SHOW_TEACHING_VIEW = "pref_is_show_teaching_view";
    private static final String KEY_THEME_PACKAGE_NAME = "pref_theme_package_name";
    private static final String KEY_ICON_SHAPE = "pref_icon_shape";
    private static final String KEY_SHOW_BADGE_APPS = "pref_show_badge_apps";
    private static final String KEY_FIRST_ENABLE_PERMISSION = "pref_first_enable_permission";
    /**
     * These three enable flags are also set to true by ABCChoseNotificationAppActivity.onDone once
     * the user picks an app.
     */
    private static final String KEY_ENABLE_MISSED_CALL = "pref_notification_enable_missed_call";
    private static final String KEY_ENABLE_UNREAD_SMS = "pref_notification_enable_unread_sms";
    private static final String KEY_ENABLE_UNREAD_GMAIL = "pref_notification_enable_unread_gmail";
    private static final String KEY_DOCK_DEFAULT_PHONE = "pref_notification_dock_default_phone_com";
    private static final String KEY_DOCK_DEFAULT_MESSAGE = "pref_notification_dock_default_message_com";
    /**
     * ABCChoseNotificationAppActivity writes these three keys itself and compares them as literal
     * strings, so a new value here has to change there as well.
     */
    private static final String KEY_MISSED_CALL_APP = "pref_more_missed_call_count_string";
    private static final String KEY_UNREAD_SMS_APP = "pref_more_unread_sms_count_string";
    private static final String KEY_UNREAD_GMAIL_APP = "pref_more_unread_gmail_count_string";
    private static final String KEY_NOTIFICATION_TOOLBAR_MORE = "pref_notification_toolbar_more";

    /**
     * Used only as the fallback package when KEY_UNREAD_GMAIL_APP has no stored value.
     */
    private static final String GMAIL_PACKAGE = "com.google.android.gm";

    /**
     * Every accessor goes through this, so all keys live in the one default preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Launcher model and theme

    public static String getLauncherModel(Context context) {
        return prefs(context).getString(KEY_LAUNCHER_MODEL, "launcher_model_normal");
    }

    public static void switchLauncherModel(Context context, String model) {
        // commit writes synchronously, unlike the apply calls elsewhere; its boolean result is
        // ignored.
        prefs(context).edit().putString(KEY_LAUNCHER_MODEL, model).commit();
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean(KEY_NIGHT_MODE, false);
    }

    public static boolean getColorModeAuto(Context context) {
        // Defaults to true, so automatic colour mode is on until it is switched off.
        return prefs(context).getBoolean(KEY_COLOR_MODE_AUTO, true);
    }

    public static String getThemePackageName(Context context) {
        // The default matches the package of this app's R class.
        return prefs(context).getString(KEY_THEME_PACKAGE_NAME, "com.model.s10.launcher");
    }

    public static void setThemePackageName(Context context, String packageName) {
        prefs(context).edit().putString(KEY_THEME_PACKAGE_NAME, packageName).apply();
    }

    public static void setIconShape(Context context, String shape) {
        prefs(context).edit().putString(KEY_ICON_SHAPE, shape).apply();
    }

    public static String getWallpaperIsLight(Context context) {
        // A String rather than a boolean, with null as the default, so a caller can tell "never
        // set" apart from a stored value.
        return prefs(context).getString(KEY_WALLPAPER_IS_LIGHT, null);
    }

    public static void setWallpaperIsLight(Context context, String isLight) {
        prefs(context).edit().putString(KEY_WALLPAPER_IS_LIGHT, isLight).apply();
    }

    public static void setWeatherIcon(Context context, boolean darkIcon) {
        prefs(context).edit().putBoolean(KEY_WEATHER_ICON, darkIcon).apply();
    }

    // First run and guides

    public static boolean getIsFirstRunWelcome(Context context) {
        // Stays true until setIsFirstRunWelcome(context, false) is called.
        return prefs(context).getBoolean(KEY_FIRST_RUN_WELCOME, true);
    }

    public static void setIsFirstRunWelcome(Context context, boolean firstRun) {
        prefs(context).edit().putBoolean(KEY_FIRST_RUN_WELCOME, firstRun).apply();
    }

    public static boolean getIsShowTeachingView(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_TEACHING_VIEW, false);
    }

    public static void setIsShowTeachingView(Context context, boolean show) {
        // commit rather than apply, like switchLauncherModel.
        prefs(context).edit().putBoolean(KEY_SHOW_TEACHING_VIEW, show).commit();
    }

    // Drawer

    /** Sort mode: 0 A-Z, 3 custom, 5 by colour; stored as a string by the sort list preference. */
    public static int getAppsSort(Context context) {
        try {
            // For example, "3" gives 3 (custom) and "abc" gives 0; Integer.parseInt also throws
            // NumberFormatException on null, which the catch turns into 0.
            return Integer.parseInt(prefs(context).getString(KEY_APPS_SORT, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setAppsSort(Context context, int sort) {
        // Kept as a string, because reading a value stored with putInt through getString would
        // throw ClassCastException.
        prefs(context).edit().putString(KEY_APPS_SORT, String.valueOf(sort)).apply();
    }

    /** "Horizontal", "Vertical" or "N Style". */
    public static String getDrawerOrientation(Context context) {
        return prefs(context).getString(KEY_DRAWER_ORIENTATION, "Horizontal");
    }

    /** "Light" or "Dark". */
    public static String getDrawerBgColorStyle(Context context) {
        return prefs(context).getString(KEY_DRAWER_BG_COLOR_STYLE, "Light");
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        prefs(context).edit().putString(KEY_DRAWER_BG_COLOR_STYLE, style).apply();
    }

    public static boolean getDrawerDisplayLabelAsTwoLines(Context context) {
        return prefs(context).getBoolean(KEY_DRAWER_LABEL_TWO_LINES, false);
    }

    /** Drawer text size as a fraction of the normal size (1.0 = 100%). */
    public static float getDrawerTextSize(Context context) {
        return prefs(context).getFloat(KEY_DRAWER_TEXT_SIZE, 1.0f);
    }

    public static int getDrawerIconLabelColor(Context context) {
        // Opaque white in ARGB; as a Java int this is -1.
        return prefs(context).getInt(KEY_DRAWER_ICON_LABEL_COLOR, 0xffffffff);
    }

    public static int getDrawerGridColumns(Context context, int def) {
        // The caller passes the default, so the fallback column count is chosen by the caller, not
        // here.
        return prefs(context).getInt("pref_drawer_grid_columns", def);
    }

    public static float getDrawerIconScale(Context context) {
        return prefs(context).getFloat("pref_drawer_icon_scale", 1.0f);
    }

    /** "package/fonts/file" from the font scan; empty for the system font. */
    public static String getThemeSelectFont(Context context) {
        return prefs(context).getString("pref_theme_select_font", "");
    }

    public static void setColorChosen(Context context, int color) {
        prefs(context).edit().putInt(KEY_COLOR_CHOSEN, color).apply();
    }

    public static int getColorChosen(Context context) {
        // Returns 0 until setColorChosen is called.
        return prefs(context).getInt(KEY_COLOR_CHOSEN, 0);
    }

    /** Custom drawer order (sort mode 3): "package/class;" per app. */
    public static String getAppsCustomOrder(Context context) {
        return prefs(context).getString(KEY_APPS_CUSTOM_ORDER, "");
    }

    public static void setAppsCustomOrder(Context context, String order) {
        prefs(context).edit().putString(KEY_APPS_CUSTOM_ORDER, order).apply();
    }

    public static boolean getAppLibraryEnable(Context context) {
        return prefs(context).getBoolean(KEY_APP_LIBRARY, false);
    }

    public static void setAppLibraryEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_APP_LIBRARY, enable).apply();
    }

    /** JSON list of the hidden apps, as handed to and returned by the app chooser. */
    public static String getHideAppsJson(Context context) {
        // Empty string until something has stored a list.
        return prefs(context).getString(KEY_HIDE_APPS_JSON, "");
    }

    // Desktop and dock

    /** "enhanced_search_page", "native_search_page" or "google_search_page". */
    public static String getDesktopSearchPage(Context context) {
        return prefs(context).getString(KEY_DESKTOP_SEARCH_PAGE, "enhanced_search_page");
    }

    public static void setDesktopSearchPage(Context context, String page) {
        prefs(context).edit().putString(KEY_DESKTOP_SEARCH_PAGE, page).apply();
    }

    /** Wallpaper picker style; 0 is the built-in picker. */
    public static int getDesktopStyleWallpaper(Context context) {
        // Stored with putInt, unlike the grid and margin values, which are strings.
        return prefs(context).getInt(KEY_DESKTOP_STYLE_WALLPAPER, 0);
    }

    public static void setDesktopIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt(KEY_DESKTOP_ICON_LABEL_COLOR, color).apply();
    }

    public static int getDesktopIconLabelColor(Context context) {
        return prefs(context).getInt(KEY_DESKTOP_ICON_LABEL_COLOR, 0xffffffff);
    }

    /** Index into R.array.pref_desktop_grid_entries; -1 until a grid is picked. */
    public static int getDesktopGrid(Context context) {
        // For example, a stored "4" gives 4, while an unset or non-numeric value gives -1.
        return parseInt(prefs(context).getString("pref_desktop_grid", "-1"), -1);
    }

    /** Margins and icon scales: an index of R.array.pref_desktop_margin_values; a fraction (1.0 = 100%). */
    public static int getDesktopHorizontalMargin(Context context) {
        // Both margins default to index 1, and bad text also gives 1.
        return parseInt(prefs(context).getString("pref_desktop_horizontal_margin", "1"), 1);
    }

    public static int getDesktopVerticalMargin(Context context) {
        return parseInt(prefs(context).getString("pref_desktop_vertical_margin", "1"), 1);
    }

    public static float getDesktopIconScale(Context context) {
        return prefs(context).getFloat("pref_desktop_icon_scale", 1.0f);
    }

    public static boolean getDesktopShowIconLabel(Context context) {
        return prefs(context).getBoolean("pref_desktop_show_icon_label", true);
    }

    public static boolean getDesktopLabelTwoLines(Context context) {
        return prefs(context).getBoolean("pref_desktop_label_two_lines", false);
    }

    public static boolean getDesktopInfiniteScrolling(Context context) {
        return prefs(context).getBoolean("pref_destop_enable_infinite_scrolling", false);
    }

    public static boolean getDesktopHideNotificationBar(Context context) {
        return prefs(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }

    public static void setPageIndicatorColor(Context context, int color) {
        prefs(context).edit().putInt(KEY_PAGE_INDICATOR_COLOR, color).apply();
    }

    public static void setDesktopStatusDarkIcon(Context context, boolean darkIcon) {
        prefs(context).edit().putBoolean(KEY_DESKTOP_STATUS_DARK_ICON, darkIcon).apply();
    }

    public static boolean getDesktopStatusDarkIcon(Context context) {
        return prefs(context).getBoolean(KEY_DESKTOP_STATUS_DARK_ICON, false);
    }

    public static void setDesktopUnLockDesktop(Context context, boolean unlock) {
        prefs(context).edit().putBoolean(KEY_DESKTOP_UNLOCK_DESKTOP, unlock).apply();
    }

    /** True while the lock box is checked and the desktop was not unlocked since. */
    public static boolean getDesktopLockDesktop(Context context) {
        // Both checks must hold. If the lock box is on and setDesktopUnLockDesktop(true) was
        // called, the result is false, and it stays false until the unlock flag is cleared.
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false)
                && !prefs(context).getBoolean(KEY_DESKTOP_UNLOCK_DESKTOP, false);
    }

    public static void setDockWidthMargin(Context context, String margin) {
        prefs(context).edit().putString(KEY_DOCK_WIDTH_MARGIN, margin).apply();
    }

    public static int getDockWidthMargin(Context context) {
        // Written as a string by setDockWidthMargin and read back as an int; "12" gives 12, and
        // bad text gives 0.
        return parseInt(prefs(context).getString(KEY_DOCK_WIDTH_MARGIN, "0"), 0);
    }

    public static int getDockIcons(Context context) {
        // Five dock icons unless the list preference stores another count.
        return parseInt(prefs(context).getString("pref_dock_icons", "5"), 5);
    }

    public static float getDockIconScale(Context context) {
        return prefs(context).getFloat("pref_dock_icon_scale", 1.0f);
    }

    public static void setShowDockAppLabel(Context context, boolean show) {
        prefs(context).edit().putBoolean(KEY_SHOW_DOCK_APP_LABEL, show).apply();
    }

    public static boolean getShowDockAppLabel(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_DOCK_APP_LABEL, false);
    }

    /** The app chosen for a gesture key; null when none is. */
    public static ComponentName getGestureAction(Context context, String key) {
        // The stored value must be the flattened "package/class" form; text without a '/' gives
        // null.
        return ComponentName.unflattenFromString(prefs(context).getString(key, ""));
    }

    public static void setShowSearchBar(Context context, boolean show) {
        prefs(context).edit().putBoolean(KEY_SHOW_SEARCH_BAR, show).apply();
    }

    // Security and privacy

    /** The stored unlock pattern; empty when none is set. */
    public static String getCommonChangeUnlockPattern(Context context) {
        return prefs(context).getString(KEY_UNLOCK_PATTERN, "");
    }

    public static void setCommonChangeUnlockPattern(Context context, String pattern) {
        // Stored as entered; UnlockPatternActivity calls this only with a pattern that is not
        // empty.
        prefs(context).edit().putString(KEY_UNLOCK_PATTERN, pattern).apply();
    }

    /** Components hidden in guest mode, each followed by ';'. */
    public static String getCommonSetHiddenAppsForGuestMode(Context context) {
        return prefs(context).getString(KEY_HIDDEN_APPS_GUEST, "");
    }

    // Notifications and badges

    /** Packages that show a badge, each followed by ';'. */
    public static String getShowBadgeApps(Context context) {
        return prefs(context).getString(KEY_SHOW_BADGE_APPS, "");
    }

    public static void setShowBadgeApps(Context context, String pkgs) {
        prefs(context).edit().putString(KEY_SHOW_BADGE_APPS, pkgs).apply();
    }

    public static boolean isFirstEnableListenerService(Context context) {
        // True until something stores false under KEY_FIRST_ENABLE_PERMISSION.
        return prefs(context).getBoolean(KEY_FIRST_ENABLE_PERMISSION, true);
    }

    public static void setNotificationEnableMissedCall(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_ENABLE_MISSED_CALL, enable).apply();
    }

    public static void setNotificationEnableUnreadSMS(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_ENABLE_UNREAD_SMS, enable).apply();
    }

    public static boolean getNotificationEnableUnreadGmail(Context context) {
        return prefs(context).getBoolean(KEY_ENABLE_UNREAD_GMAIL, false);
    }

    public static void setNotificationEnableUnreadGmail(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_ENABLE_UNREAD_GMAIL, enable).apply();
    }

    /** The default dialer's launcher activity as "package;class;", or "" when there is none. */
    public static String getNotificationDockDefaultPhoneCom(Context context) {
        // A null default tells "never stored" apart from any stored value; a stored empty string
        // is returned as is, with no fallback.
        String stored = prefs(context).getString(KEY_DOCK_DEFAULT_PHONE, null);
        if (stored != null) {
            return stored;
        }
        String pkg = null;
        // TelecomManager.getDefaultDialerPackage exists from API 23 on; on older releases pkg
        // stays null and the result is "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecom != null) {
                pkg = telecom.getDefaultDialerPackage();
            }
        }
        // Computed on each call and not stored, so a change of default dialer shows up until an
        // explicit choice is saved.
        return launcherComponentString(context, pkg);
    }

    /** The default SMS app's launcher activity as "package;class;", or "" when there is none. */
    public static String getNotificationDockDefaultMessageCom(Context context) {
        String stored = prefs(context).getString(KEY_DOCK_DEFAULT_MESSAGE, null);
        if (stored != null) {
            return stored;
        }
        // getDefaultSmsPackage may return null, and launcherComponentString turns that into "".
        return launcherComponentString(context, Telephony.Sms.getDefaultSmsPackage(context));
    }

    /**
     * The app chosen for a notification count key ("pref_more_missed_call_count_string",
     * "pref_more_unread_sms_count_string", "pref_more_unread_gmail_count_string") as
     * "package;class;". Until one is chosen, the default dialer, SMS app or Gmail is used.
     */
    public static String getNotificationAppsPkg(Context context, String key) {
        // A stored choice wins, even an empty one; the fallbacks below run only when the key was
        // never written.
        String stored = prefs(context).getString(key, null);
        if (stored != null) {
            return stored;
        }
        // For KEY_MISSED_CALL_APP, this reads KEY_DOCK_DEFAULT_PHONE first, then the default
        // dialer.
        if (KEY_MISSED_CALL_APP.equals(key)) {
            return getNotificationDockDefaultPhoneCom(context);
        } else if (KEY_UNREAD_SMS_APP.equals(key)) {
            return getNotificationDockDefaultMessageCom(context);
        } else if (KEY_UNREAD_GMAIL_APP.equals(key)) {
            // GMAIL_PACKAGE gives "" when that package has no launch intent, for example when it
            // is not installed.
            return launcherComponentString(context, GMAIL_PACKAGE);
        }
        // Any other key gives "".
        return "";
    }

    /** Notification toolbar entries: tab keys or flattened components separated by ';'. */
    public static String getNotificationToolbarMore(Context context) {
        // Five entries by default; each entry between the ';' separators is one toolbar item.
        return prefs(context).getString(KEY_NOTIFICATION_TOOLBAR_MORE, "wifi;data;battery;boost;all_apps");
    }

    /**
     * Shared by the string-backed numeric getters, so one bad stored value falls back to its
     * default instead of crashing the caller.
     */
    private static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Gives the same "package;class;" form, with a trailing ';', that
     * ABCChoseNotificationAppActivity stores and splits on ';'.
     */
    private static String launcherComponentString(Context context, String pkg) {
        if (pkg == null) {
            return "";
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // A package with no launcher activity has no launch intent, so it gives "", the same as a
        // null package.
        if (launch == null || launch.getComponent() == null) {
            return "";
        }
        ComponentName cn = launch.getComponent();
        // For example, package "a.b" with launcher activity "a.b.Main" gives "a.b;a.b.Main;".
        return cn.getPackageName() + ";" + cn.getClassName() + ";";
    }
}
