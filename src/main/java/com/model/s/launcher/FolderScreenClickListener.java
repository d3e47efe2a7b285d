/*
 * Click handler for the folder preference screen: after the shared
 * LauncherSetting.GAOnPreferenceClick hook, it calls initDialogActionBar on the screen object
 * captured when the listener was created.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class FolderScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen folder;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.initDialogActionBar(folder);
        // False leaves the click unconsumed for default handling.
        return false;
    }

    FolderScreenClickListener(LauncherSetting setting, PreferenceScreen folder) {
        super();
        this.setting = setting;
        this.folder = folder;
    }
}
