/*
 * Shows the drawer sort preference fragment in the activity's content area, on top of the shared
 * setting activity setup.
 */
package com.model.s.launcher;

import android.os.Bundle;

import com.model.s.launcher.setting.pref.BaseSettingActivity;
import com.model.s.launcher.setting.pref.DrawerSortPreference;

/**
 * App drawer settings screen; shows the drawer sorting preferences.
 */
public class ABCDrawerPrefActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment and a new replace would discard it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DrawerSortPreference())
                    .commit();
        }
    }
}
