/*
 * Opens the app chooser for picking drawer folder apps when its preference is clicked, and runs
 * the shared click hook first.
 */
package com.model.s.launcher;

import android.content.ComponentName;
import android.preference.Preference;

import com.model.s10.launcher.R;

import java.util.ArrayList;

class DrawerFolderAppsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerFolderAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Starts the chooser with a new empty list of component names and a titled prompt. The
        // request code lets LauncherSetting recognise the result.
        ABCChoseAppsActivity.startActivityForComponentNameResult(setting, new ArrayList<ComponentName>(), setting.getString(R.string.select_drawer_folder_apps_title), LauncherSetting.REQUEST_DRAWER_FOLDER_APPS);
        return false;
    }
}
