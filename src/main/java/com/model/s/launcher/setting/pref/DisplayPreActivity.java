/*
 * Activity for the display settings; it only hands creation to BaseThemeActivity and adds nothing
 * of its own.
 */
package com.model.s.launcher.setting.pref;

import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for the display settings.
 */
public class DisplayPreActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
