package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.slidingmenu.custom.SidebarEditActivity;

/**
 * Opens the sidebar editor without recording the click; returning true consumes it.
 */
class LauncherSetting$109 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SidebarEditActivity.start(this$0, false);
        return true;
    }

    LauncherSetting$109(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
