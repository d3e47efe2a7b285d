package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.sub.CustomSwitchPreference;

class LauncherSetting$3 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;
    final CustomSwitchPreference val$pref_notification;

    LauncherSetting$3(LauncherSetting this$0, CustomSwitchPreference customSwitchPreference) {
        this.this$0 = this$0;
        this.val$pref_notification = customSwitchPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Turning the switch on is vetoed while the draw-over permission tips are shown; the
        // captured switch is unchecked and stored in tempPreference so it can be picked up later.
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(this.this$0)) {
            return true;
        }
        this.val$pref_notification.setChecked(false);
        this.this$0.tempPreference = this.val$pref_notification;
        return false;
    }
}
