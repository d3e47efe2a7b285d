package com.model.s.launcher;

import android.content.ComponentName;
import android.preference.Preference;

import com.model.s10.launcher.R;

import java.util.ArrayList;

class LauncherSetting$53 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$53(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Starts with an empty selection; the result comes back under request code 34.
        ABCChoseAppsActivity.startActivityForComponentNameResult(this.this$0, new ArrayList<ComponentName>(), this.this$0.getString(R.string.select_drawer_folder_apps_title), 34);
        return false;
    }
}
