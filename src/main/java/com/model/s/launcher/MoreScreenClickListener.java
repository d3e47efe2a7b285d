/*
 * Click handler for the "more" preference screen: after the shared click hook, it passes the
 * screen captured at construction to initDialogActionBar.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class MoreScreenClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;
    final PreferenceScreen more;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        setting.initDialogActionBar(more);
        // False leaves the click for the framework's default handling.
        return false;
    }

    MoreScreenClickListener(LauncherSetting setting, PreferenceScreen more) {
        super();
        this.setting = setting;
        this.more = more;
    }
}
