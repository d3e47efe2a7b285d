package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

class LauncherSetting$48 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$48(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // Values of 7 or more reset the dock width margin to "0"; lower values keep it unchanged.
        if (Integer.parseInt((String) newValue) >= 7) {
            SettingData.setDockWidthMargin(this.this$0, "0");
        }
        return true;
    }
}
