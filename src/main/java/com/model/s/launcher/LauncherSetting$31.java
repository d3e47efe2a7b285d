package com.model.s.launcher;

import com.model.s.launcher.setting.sub.CustomSwitchPreference;

class LauncherSetting$31 implements CustomSwitchPreference.OnBindViewListener {
    final LauncherSetting this$0;

    LauncherSetting$31(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    /**
     * Called once the switch's view is bound, so the view is ready to work on.
     */
    public void ready() {
        LauncherSetting._access$700(this.this$0);
    }
}
