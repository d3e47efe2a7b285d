package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$35 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$35(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    /**
     * Does nothing and returns false, so the default click handling still runs.
     */
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
