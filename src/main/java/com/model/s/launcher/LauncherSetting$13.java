package com.model.s.launcher;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

/**
 * Exit entry: tells analytics the process is ending, then kills this process, so nothing after the
 * kill runs.
 */
class LauncherSetting$13 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        MobclickAgent.onKillProcess(this$0.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }

    LauncherSetting$13(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
