package com.model.s.sidebar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sidebar settings read from the app's preferences.
 */
public class SidebarConfig {
    /** Whether the edge handle that opens the sidebar is shown (pref "drag_handle_enable"). */
    public boolean showHandle = true;

    public static SidebarConfig load(Context context) {
        return new SidebarConfig();
    }

    public void loadPrefs(Context context, SharedPreferences prefs) {
        showHandle = prefs.getBoolean("drag_handle_enable", true);
    }
}
