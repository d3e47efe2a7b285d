package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.data.SettingData;

import settings.ControlCenterButtonSetting;

class LauncherSetting$32 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$32(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        Boolean bDark = SettingData.getNightModeEnable(this.this$0);
        Intent intent = new Intent(this.this$0, ControlCenterButtonSetting.class);
        intent.putExtra("isDark", bDark);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK. The night-mode flag is passed as "isDark" so the
        // opened screen can match the theme.
        intent.addFlags(268435456);
        this.this$0.startActivity(intent);

        return false;
    }
}
