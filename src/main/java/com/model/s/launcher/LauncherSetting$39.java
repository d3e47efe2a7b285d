package com.model.s.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

class LauncherSetting$39 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$39(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Set before leaving so the settings screen knows to refresh when it resumes.
        this.this$0.isWaitForResume = true;
        KKStoreTabHostActivity.start(this.this$0, null, 0, false);
        return false;
    }
}
