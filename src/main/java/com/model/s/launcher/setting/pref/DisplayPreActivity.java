package com.model.s.launcher.setting.pref;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for the display settings.
 */
public class DisplayPreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
