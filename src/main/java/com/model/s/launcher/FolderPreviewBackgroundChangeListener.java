/*
 * Reacts to a change in the folder preview background. It clears the custom-change flag on each
 * change and opens an image picker when the custom option is chosen.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.model.s10.launcher.R;

class FolderPreviewBackgroundChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    FolderPreviewBackgroundChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // The value must be numeric text, because parseInt runs outside the try and throws on
        // anything else.
        int which = Integer.parseInt((String) newValue);
        setting.isFolderPBCustomChange = false;
        // Only 6 opens the picker. For example, "6" launches the chooser, and "3" changes nothing
        // beyond the cleared flag.
        if (which == 6) {
            try {
                Intent intent = new Intent().setType("image/*");
                // Versions before KitKat use GET_CONTENT and later ones use PICK, both filtered to
                // image types.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    intent.setAction("android.intent.action.PICK");
                }
                // Any exception while starting the chooser is caught and ignored, so the change is
                // still accepted below.
                setting.startActivityForResult(Intent.createChooser(intent, setting.getString(R.string.folder_custom_select_title)), LauncherSetting.REQUEST_FOLDER_BACKGROUND);
            } catch (Exception e) {
            }
        }
        return true;
    }
}
