package com.model.s.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Screen for choosing the app whose unread count a notification badge shows.
 */
public class ABCChoseNotificationAppActivity extends Activity {
    public static final String EXTRA_PKGS = "extra_pkgs";
    public static final String EXTRA_KEY = "extra_key";

    /** Opens the chooser with the current apps ("package;class;") for the badge's preference key. */
    public static void startActivity(Context context, String pkgs, String key) {
        Intent intent = new Intent(context, ABCChoseNotificationAppActivity.class);
        intent.putExtra(EXTRA_PKGS, pkgs);
        intent.putExtra(EXTRA_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
