package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$42 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$42(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is both the owner and the context for the picker dialog.
        this.this$0.createMaxFolderGridNumberPickerDialog(this.this$0);
        return false;
    }
}
