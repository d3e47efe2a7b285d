/*
 * Keeps each freestyle widget's settings in one shared-preferences file. Every key is the widget
 * id followed by a fixed suffix, so widget 12's count lives under "12free_style_apps_count". The
 * getters return fixed defaults when nothing is stored. saveSelectedApps and loadSelectedApps
 * share a "position;component;" text format, and removeSettings clears all seven keys of one
 * widget.
 */
package com.model.widget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

public class FreeStyleStorage {
    public static final String FREE_STYLE_APPS_COUNT_KEY = "free_style_apps_count";
    public static final String FREE_STYLE_APPS_SELECT_KEY = "free_style_apps_select";
    public static final String FREE_STYLE_APPS_SELECT_KEY_CLONE = "free_style_apps_select_clone";
    public static final String FREE_STYLE_ENABLE_APP_TITLE_KEY = "free_style_enable_app_title";
    public static final String FREE_STYLE_GRID_COLUMN_SIZE_KEY = "free_style_grid_column_size";
    public static final String FREE_STYLE_LAYOUT_SIZE_KEY = "free_style_layout_size";
    public static final String FREE_STYLE_SHARE_PRE = "free_style_share_pre";
    public static final String FREE_STYLE_SWITCH_PATTERN = "free_style_switch_pattern";

    public static void removeSettings(Context context, int appWidgetId) {
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).edit();
        shareEditor.remove(appWidgetId + FREE_STYLE_APPS_COUNT_KEY);
        shareEditor.remove(appWidgetId + FREE_STYLE_LAYOUT_SIZE_KEY);
        shareEditor.remove(appWidgetId + FREE_STYLE_ENABLE_APP_TITLE_KEY);
        shareEditor.remove(appWidgetId + FREE_STYLE_GRID_COLUMN_SIZE_KEY);
        shareEditor.remove(appWidgetId + FREE_STYLE_SWITCH_PATTERN);
        shareEditor.remove(appWidgetId + FREE_STYLE_APPS_SELECT_KEY);
        shareEditor.remove(appWidgetId + FREE_STYLE_APPS_SELECT_KEY_CLONE);
        // apply writes in the background, so the removal may not be on disk yet when this method
        // returns.
        shareEditor.apply();
    }

    public static ArrayList<FreeStyleAppInfo> loadSelectedApps(Context context, int appWidgetId) {
        ArrayList<FreeStyleAppInfo> list = new ArrayList<>();
        String str = context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).getString(appWidgetId + FREE_STYLE_APPS_SELECT_KEY, "");
        // split drops the trailing empty part, so "0;a/a.B;3;c/c.D;" gives four parts and two
        // apps. An odd number of parts, or a stored empty string, gives an empty list.
        if (str != null && !str.isEmpty()) {
            String[] strArray = str.split(";");
            if (strArray.length % 2 == 0 && strArray.length >= 2) {
                for (int i = 0; i < strArray.length; i += 2) {
                    // Parts are read in pairs: the position first, then the flattened component. A
                    // non-numeric position makes parseInt throw.
                    list.add(new FreeStyleAppInfo(Integer.parseInt(strArray[i]), ComponentName.unflattenFromString(strArray[i + 1])));
                }
            }
        }
        return list;
    }

    public static int getAppsCount(Context context, int appWidgetId) {
        // Returns 6 when no count has been saved for this widget.
        return context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).getInt(appWidgetId + FREE_STYLE_APPS_COUNT_KEY, 6);
    }

    public static boolean isTitleEnabled(Context context, int appWidgetId) {
        // Returns false, meaning titles are hidden, when nothing has been saved.
        return context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).getBoolean(appWidgetId + FREE_STYLE_ENABLE_APP_TITLE_KEY, false);
    }

    public static int getLayoutSize(Context context, int appWidgetId) {
        return context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).getInt(appWidgetId + FREE_STYLE_LAYOUT_SIZE_KEY, 100);
    }

    public static int getSwitchPattern(Context context, int appWidgetId) {
        return context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).getInt(appWidgetId + FREE_STYLE_SWITCH_PATTERN, 100);
    }

    public static void saveSelectedApps(Context context, int appWidgetId, ArrayList<FreeStyleAppInfo> appInfos) {
        StringBuffer buffer = new StringBuffer();
        Iterator<FreeStyleAppInfo> it = appInfos.iterator();
        while (it.hasNext()) {
            FreeStyleAppInfo appInfo = it.next();
            // Null entries are skipped. Each other entry writes its position and then its
            // flattened component, each followed by ';', so the list order is kept.
            if (appInfo != null) {
                buffer.append(appInfo.position);
                buffer.append(";");
                buffer.append(appInfo.componentName.flattenToString());
                buffer.append(";");
            }
        }
        // Replaces this widget's whole stored selection with the new string.
        context.getSharedPreferences(FREE_STYLE_SHARE_PRE, Context.MODE_MULTI_PROCESS).edit().putString(appWidgetId + FREE_STYLE_APPS_SELECT_KEY, buffer.toString()).apply();
    }
}
