package com.model.s.slidingmenu.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.model.s.launcher.BaseThemeActivity;
import com.model.s.launcher.LauncherService;
import com.model.s10.launcher.R;

/**
 * Screen for editing what the sidebar shows: its switch turns the sidebar and its edge handle on
 * or off.
 */
public class SidebarEditActivity extends BaseThemeActivity {
    public static final String EXTRA_FROM_SIDEBAR = "extra_from_sidebar";

    /** Opens the editor; fromSidebar tells whether it was opened from the sidebar itself. */
    public static void start(Context context, boolean fromSidebar) {
        Intent intent = new Intent(context, SidebarEditActivity.class);
        intent.putExtra(EXTRA_FROM_SIDEBAR, fromSidebar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Switch sidebarSwitch = new Switch(this);
        sidebarSwitch.setText(R.string.pref_sidebar_edit_title);
        sidebarSwitch.setChecked(prefs.getBoolean("drag_handle_enable", false));
        // LauncherService starts the sidebar on flag 300 and stops it on flag 301.
        sidebarSwitch.setOnCheckedChangeListener((view, enabled) -> {
            prefs.edit().putBoolean("drag_handle_enable", enabled).apply();
            startService(new Intent(this, LauncherService.class)
                    .setAction("com.model.s10.launcher.LauncherService.ACTION_SIDEBAR")
                    .setFlags(enabled ? 300 : 301));
        });
        setContentView(sidebarSwitch);
    }
}
