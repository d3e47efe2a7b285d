package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

class LauncherSetting$43 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$43(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    /**
     * The preview-background option only applies to styles other than "clip", so it is disabled
     * for clip. Null checks cover a screen where the option is absent.
     */
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String type = String.valueOf(newValue);
        if (TextUtils.equals(type, "clip")) {
            if (this.this$0.pref_key_folder_preview_background != null) {
                this.this$0.pref_key_folder_preview_background.setEnabled(false);
            }
        } else if (this.this$0.pref_key_folder_preview_background != null) {
            this.this$0.pref_key_folder_preview_background.setEnabled(true);
        }
        return true;
    }
}
