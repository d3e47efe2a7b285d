/*
 * Dismisses the control-center guide overlay on click by taking it out of the settings view it was
 * added to.
 */
package com.model.s.launcher;

import android.view.View;
import android.view.ViewGroup;

class ControlCenterGuideClickListener implements View.OnClickListener {
    final LauncherSetting setting;
    final CenterSettingGuide val$guideView;
    final ViewGroup val$settingView;

    ControlCenterGuideClickListener(LauncherSetting setting, ViewGroup viewGroup, CenterSettingGuide centerSettingGuide) {
        this.setting = setting;
        this.val$settingView = viewGroup;
        this.val$guideView = centerSettingGuide;
    }

    public void onClick(View v) {
        // The guide is removed from the group given at construction, so both must be the same pair
        // that was added together.
        this.val$settingView.removeView(this.val$guideView);
    }
}
