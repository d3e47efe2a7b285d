/*
 * Opens SidebarEditActivity, passing false, and reports the click as consumed by returning true;
 * unlike most listeners here, it skips the shared click hook.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.slidingmenu.custom.SidebarEditActivity;

class SidebarEditPrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SidebarEditActivity.start(setting, false);
        return true;
    }

    SidebarEditPrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
