/*
 * Shuts the launcher down from settings: it broadcasts an exit action, resets the home choice when
 * this app is the default launcher, and then closes the settings activity.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.liblauncher.launcherguide.HomeReset;

class ExitLauncherPrefClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        Intent intent = new Intent("com.model.s10.launcher.broadcast.action_exit_launcher");
        // Limiting the intent to the app's own package keeps the exit broadcast away from other
        // apps' receivers.
        intent.setPackage("com.model.s10.launcher");
        setting.sendBroadcast(intent);
        if (LauncherSetting.isDefaultLauncher(setting)) {
            HomeReset.reset(setting);
        }
        // The activity is finished only after the broadcast and the reset have been issued.
        setting.finish();
        return false;
    }

    ExitLauncherPrefClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
