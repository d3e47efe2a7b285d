/*
 * Asks for confirmation before restoring default settings: it shows a dialog with the restore
 * title and message, and only its confirm button calls back into onRestoreDefaultDialogClick on
 * the settings activity.
 */
package com.model.s.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s10.launcher.R;

class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Cancel has no listener and simply dismisses; the confirm lambda forwards the dialog and
        // button index unchanged.
        LauncherSetting launchersetting = this$0;
        (new MaterialAlertDialogBuilder(this$0)).setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, (dialog, which) -> launchersetting.onRestoreDefaultDialogClick(dialog, which)).setNegativeButton(R.string.cancel, null).show();
        return false;
    }

    RestoreDefaultClickListener(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
