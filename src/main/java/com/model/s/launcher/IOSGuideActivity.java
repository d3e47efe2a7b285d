package com.model.s.launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * Guide screen shown after the terms screen on the iOS-style launcher.
 */
public class IOSGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
