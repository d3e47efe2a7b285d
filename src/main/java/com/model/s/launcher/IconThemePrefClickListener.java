/*
 * Opens the theme store when the icon theme preference is clicked, after running the shared click
 * hook.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

class IconThemePrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    IconThemePrefClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // This sets LauncherSetting's isWaitForResume flag before the store opens, so the flag is
        // already true when the settings screen resumes.
        setting.isWaitForResume = true;
        KKStoreTabHostActivity.start(setting, null, 0, false);
        return false;
    }
}
