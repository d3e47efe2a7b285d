/*
 * Restarts the launcher by ending its own process after reporting the kill to MobclickAgent.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

class RestartLauncherPrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The agent is told first because, once killProcess runs on the current pid, nothing after
        // it normally executes, including the return below.
        MobclickAgent.onKillProcess(setting.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }

    RestartLauncherPrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
