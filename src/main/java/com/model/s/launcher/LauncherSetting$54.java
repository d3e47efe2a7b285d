package com.model.s.launcher;

import android.preference.Preference;

class LauncherSetting$54 implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$54(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange();
        // Transition effects apply only to horizontal paging, so other layouts disable that
        // option.
        this.this$0.pref_drawer_transition_effect.setEnabled(newValue.toString().equals("Horizontal"));
        return true;
    }
}
