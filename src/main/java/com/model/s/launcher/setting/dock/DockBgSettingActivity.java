package com.model.s.launcher.setting.dock;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for the dock background settings.
 */
public class DockBgSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
