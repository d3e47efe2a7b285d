package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$29 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$29(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false vetoes the change, so the switch stays off while the permission tips
        // show; tempPreference records which switch was waiting on them.
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(this.this$0)) {
            return true;
        }
        this.this$0.pref_launcher_control_center.setChecked(false);
        this.this$0.tempPreference = this.this$0.pref_launcher_control_center;
        return false;
    }
}
