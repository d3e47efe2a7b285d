/*
 * Shows a dialog for naming a new backup when the backup preference is clicked. The dialog is
 * built from a layout and shown, and its inflated views are then found through the window's decor
 * view to pre-fill the title and adjust the text colour. The confirm button hands the dialog to
 * LauncherSetting.onCreateBackupDialogClick.
 */
package com.model.s.launcher;

import android.graphics.Color;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.Calendar;

class CreateBackupClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(setting);
        // Cancel has no listener, so it only dismisses the dialog.
        builder.setTitle(R.string.pref_more_backup_title).setView(R.layout.dialog_create_backup).setPositiveButton(R.string.confirm, (dialog, which) -> LauncherSetting.onCreateBackupDialogClick(setting, dialog, which)).setNegativeButton(R.string.cancel, null);
        // The layout's views exist only once show() has inflated them, which is why the lookups
        // come after show rather than on the builder.
        View decorView = builder.show().getWindow().getDecorView();
        if (decorView != null) {
            // Pre-fill the backup title with the current timestamp
            ((EditText) decorView.findViewById(R.id.backupTitleId)).setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
            TextView textView = (TextView) decorView.findViewById(R.id.textId);
            // In night mode the hint text is set to white.
            if (SettingData.getNightModeEnable(setting)) {
                textView.setTextColor(Color.WHITE);
            }
        }
        return false;
    }

    CreateBackupClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
