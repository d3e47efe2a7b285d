/*
 * Opens the theme store on its "MINE" section when the My Themes preference is clicked. Unlike the
 * other handlers here, it runs no shared click hook.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

class MyThemesPrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    MyThemesPrefClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        // The extra arguments differ from those the icon theme entry uses, which passes null, 0
        // and false.
        KKStoreTabHostActivity.start(setting, "MINE", 1, true);
        return false;
    }
}
