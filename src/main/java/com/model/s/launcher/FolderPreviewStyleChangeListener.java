/*
 * Enables or disables the folder preview background preference depending on the chosen folder
 * preview style.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

class FolderPreviewStyleChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    FolderPreviewStyleChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String type = String.valueOf(newValue);
        // For example, "clip" disables the background preference and any other style enables it.
        // String.valueOf turns a null value into "null", which also enables it.
        if (TextUtils.equals(type, "clip")) {
            if (setting.pref_key_folder_preview_background != null) {
                setting.pref_key_folder_preview_background.setEnabled(false);
            }
        } else if (setting.pref_key_folder_preview_background != null) {
            setting.pref_key_folder_preview_background.setEnabled(true);
        }
        return true;
    }
}
