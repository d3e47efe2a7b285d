package com.model.s.launcher.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Screen for choosing the app or action a gesture starts; the choice is kept under the gesture's
 * preference key.
 */
public class AppChooserActivity extends Activity {
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_MODE = "extra_mode";

    /** Opens the chooser for the gesture stored under the preference key, in the given mode. */
    public static void showAppChooserAcivity(Context context, String key, int mode) {
        Intent intent = new Intent(context, AppChooserActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
