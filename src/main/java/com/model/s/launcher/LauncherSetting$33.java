package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

import settings.AllSupportAudioAppActivity;

class LauncherSetting$33 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$33(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        Boolean bDark = SettingData.getNightModeEnable(this.this$0);
        Intent intent = new Intent(this.this$0, AllSupportAudioAppActivity.class);
        intent.putExtra("isDark", bDark);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK; "isDark" carries the current night-mode setting to
        // the opened screen.
        intent.addFlags(268435456);
        this.this$0.startActivity(intent);

        return false;
    }
}
