package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.setting.pref.DisplayPreActivity;

/**
 * Launches the display settings activity; request code 1112 must match the result handling in
 * LauncherSetting.
 */
class LauncherSetting$103 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this$0, DisplayPreActivity.class);
        this$0.startActivityForResult(intent, 1112);
        return false;
    }

    LauncherSetting$103(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
