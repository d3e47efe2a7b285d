package com.model.s.launcher;

import android.view.View;
import android.view.ViewGroup;

class LauncherSetting$37 implements View.OnClickListener {
    final LauncherSetting this$0;
    final CenterSettingGuide val$guideView;
    final ViewGroup val$settingView;

    LauncherSetting$37(LauncherSetting this$0, ViewGroup viewGroup, CenterSettingGuide centerSettingGuide) {
        this.this$0 = this$0;
        this.val$settingView = viewGroup;
        this.val$guideView = centerSettingGuide;
    }

    /**
     * Closes the guide overlay by removing it from the settings view that holds it.
     */
    public void onClick(View v) {
        this.val$settingView.removeView(this.val$guideView);
    }
}
