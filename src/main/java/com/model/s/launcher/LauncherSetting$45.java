package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$45 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$45(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // The activity is passed both as owner and context, together with the folder icon scale
        // preference.
        LauncherSetting._access$1500(this.this$0, this.this$0, this.this$0.pref_folder_icon_scale);
        return false;
    }
}
