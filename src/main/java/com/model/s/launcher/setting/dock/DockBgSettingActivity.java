/*
 * Activity for the dock background settings; it only hands creation to BaseThemeActivity and adds
 * nothing of its own.
 */
package com.model.s.launcher.setting.dock;

import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for the dock background settings.
 */
public class DockBgSettingActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
