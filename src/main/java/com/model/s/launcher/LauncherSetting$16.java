package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.liblauncher.launcherguide.HomeReset;

/**
 * Broadcasts an exit to this package only, releases the home role if this app holds it, then
 * closes settings.
 */
class LauncherSetting$16 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        Intent intent = new Intent("com.model.s10.launcher.broadcast.action_exit_launcher");
        intent.setPackage("com.model.s10.launcher");
        this$0.sendBroadcast(intent);
        if (LauncherSetting.isDefaultLauncher(this$0)) {
            HomeReset.reset(this$0);
        }
        this$0.finish();
        return false;
    }

    LauncherSetting$16(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
