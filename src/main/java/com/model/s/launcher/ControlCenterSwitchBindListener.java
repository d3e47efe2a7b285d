/*
 * Shows the control-center guide once the custom switch preference reports, through its bind-view
 * callback, that it is ready.
 */
package com.model.s.launcher;

import com.model.s.launcher.setting.sub.CustomSwitchPreference;

class ControlCenterSwitchBindListener implements CustomSwitchPreference.OnBindViewListener {
    final LauncherSetting this$0;

    ControlCenterSwitchBindListener(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public void ready() {
        LauncherSetting.showControlCenterGuide(this.this$0);
    }
}
