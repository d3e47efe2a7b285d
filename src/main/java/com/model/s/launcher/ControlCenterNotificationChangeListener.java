/*
 * Rejects switching the notification preference on when
 * LauncherSetting.showDrawOverPermissionDialogTips(setting) returns true: the switch is unchecked
 * and kept in setting.tempPreference. Turning it off, or a false result, is accepted.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.model.s.launcher.setting.sub.CustomSwitchPreference;

class ControlCenterNotificationChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;
    final CustomSwitchPreference notification;

    ControlCenterNotificationChangeListener(LauncherSetting setting, CustomSwitchPreference notification) {
        this.setting = setting;
        this.notification = notification;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The tips check runs only for a switch to on, and returning false below keeps the new
        // value from being stored.
        if (!((Boolean) newValue) || !LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
            return true;
        }
        notification.setChecked(false);
        setting.tempPreference = notification;
        return false;
    }
}
