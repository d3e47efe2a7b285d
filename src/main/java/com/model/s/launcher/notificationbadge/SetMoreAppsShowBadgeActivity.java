/*
 * Turns the passed-in AppInfo list into a list of package names, sends them as a string-list
 * extra, and onCreate reads them back to filter the launcher model's full app list. Matching is by
 * package, so every activity of a package already listed is left out, not just the one shown. The
 * remaining apps go to a vertical RecyclerView through BadgeAppListAdapter.
 */
package com.model.s.launcher.notificationbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.AppInfo;
import com.model.s.launcher.BaseAppCompatActivity;
import com.model.s.launcher.LauncherAppState;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every other installed app (those not already on the default badge screen) with a check
 * box that turns its notification badge on or off.
 */
public class SetMoreAppsShowBadgeActivity extends BaseAppCompatActivity {
    /**
     * Private, so startMoreAppsActivity is the only place in this file that puts this extra.
     */
    private static final String EXTRA_SHOWN_PACKAGES = "extra_shown_packages";

    /**
     * Opens the screen; the packages of shownApps are left out of its list.
     */
    public static void startMoreAppsActivity(Context context, List<AppInfo> shownApps) {
        // Only package names are sent, because an AppInfo is not put in the Intent here; an
        // ArrayList of String fits putStringArrayListExtra.
        ArrayList<String> packages = new ArrayList<>();
        for (AppInfo info : shownApps) {
            // Items with no component have no package to exclude, and calling getPackageName on
            // them would throw.
            if (info.componentName != null) {
                packages.add(info.componentName.getPackageName());
            }
        }
        Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
        intent.putStringArrayListExtra(EXTRA_SHOWN_PACKAGES, packages);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_badge_apps);
        setTitle(R.string.to_set_more_badge_app_text);
        // Null when the activity is started without this extra; the filter below then keeps every
        // app that has a component.
        ArrayList<String> shown = getIntent().getStringArrayListExtra(EXTRA_SHOWN_PACKAGES);
        ArrayList<AppInfo> apps = new ArrayList<>();
        // ArrayList.contains is a linear scan, so filtering costs about apps × shown packages.
        for (AppInfo info : LauncherAppState.getInstance().getModel().mBgAllAppsList.data) {
            if (info.componentName != null
                    && (shown == null || !shown.contains(info.componentName.getPackageName()))) {
                apps.add(info);
            }
        }
        RecyclerView list = findViewById(R.id.default_badge_apps_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BadgeAppListAdapter(this, true, apps));
    }
}
