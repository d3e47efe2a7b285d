package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$30 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$30(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Switching on is refused while the draw-over permission tips show; turning off is always
        // accepted.
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(this.this$0)) {
            return true;
        }
        this.this$0.pref_enable_control_center.setChecked(false);
        this.this$0.tempPreference = this.this$0.pref_enable_control_center;
        return false;
    }
}
