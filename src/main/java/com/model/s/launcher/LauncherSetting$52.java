package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$52 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$52(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed both as owner and as context.
        LauncherSetting._access$1900(this.this$0, this.this$0);
        return false;
    }
}
