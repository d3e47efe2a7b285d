package com.model.s.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

class LauncherSetting$40 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$40(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Opens the store on tab 1 labelled "MINE".
        KKStoreTabHostActivity.start(this.this$0, "MINE", 1, true);
        return false;
    }
}
