package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$4 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$4(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Logs the click, then opens help.
        LauncherSetting.GAOnPreferenceClick();
        LauncherSetting.helpIntent(this.this$0);
        return false;
    }
}
