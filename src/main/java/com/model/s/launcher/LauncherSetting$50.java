package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class LauncherSetting$50 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$50(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Saved straight away; returning true also lets the preference store the value.
        SettingData.setShowDockAppLabel(this.this$0, (Boolean) newValue);
        return true;
    }
}
