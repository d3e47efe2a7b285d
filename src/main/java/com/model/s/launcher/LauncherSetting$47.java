package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.dock.DockBgSettingActivity;

class LauncherSetting$47 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$47(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Opens the dock background screen with no extras.
        Intent intent = new Intent(this.this$0, DockBgSettingActivity.class);
        this.this$0.startActivity(intent);
        return false;
    }
}
