/*
 * Handles the notification toolbar switch by starting LauncherService with the toolbar action:
 * operation 100 when switched on, 101 when switched off. On Oreo or later, switching on while the
 * app's notifications are disabled shows a notice dialog instead.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s10.launcher.R;

class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // A value equal to the current checked state is accepted without starting the service.
        if (obj.equals(setting.pref_enable_notification_toolbar.isChecked())) {
            return true;
        }
        if (((Boolean) obj).booleanValue()) {
            NotificationManagerCompat notificationmanagercompat = NotificationManagerCompat.from(setting);
            // Returning false leaves the switch off; the dialog's button is passed to
            // setting.onNotificationPermissionDialogClick.
            if (Utilities.ATLEAST_OREO && !notificationmanagercompat.areNotificationsEnabled()) {
                (new MaterialAlertDialogBuilder(setting, R.style.LibTheme_MD_Dialog)).setTitle(R.string.notice).setMessage(R.string.notify_permission_open_msg).setPositiveButton(R.string.ok, (dialog, which) -> setting.onNotificationPermissionDialogClick(dialog, which)).setCancelable(true).show();
                return false;
            }
            setting.startService((new Intent(setting, LauncherService.class)).setAction("com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", 100));
        } else {
            // Switching off never needs the notification check.
            setting.startService((new Intent(setting, LauncherService.class)).setAction("com.model.s10.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", 101));
        }
        return true;
    }

    NotificationToolbarChangeListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
