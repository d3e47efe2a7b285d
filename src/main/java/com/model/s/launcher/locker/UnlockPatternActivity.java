package com.model.s.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen where the user draws the unlock pattern; it returns RESULT_OK once the pattern passed.
 */
public class UnlockPatternActivity extends BaseThemeActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PACKAGE = "extra_package";

    /** Starts the pattern check for a result; the title and the package it guards may be null. */
    public static void startUnlockActivity(Activity activity, int requestCode, String title,
            String packageName) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
