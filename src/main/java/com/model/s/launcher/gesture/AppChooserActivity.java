package com.model.s.launcher.gesture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

/**
 * Screen for choosing the app or action a gesture starts; the choice is kept under the gesture's
 * preference key.
 */
public class AppChooserActivity extends SelectAppsActivity {
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_MODE = "extra_mode";

    /** Opens the chooser for the gesture stored under the preference key, in the given mode. */
    public static void showAppChooserActivity(Context context, String key, int mode) {
        Intent intent = new Intent(context, AppChooserActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_SINGLE_CHOICE, true);
        super.onCreate(savedInstanceState);
    }

    /** Keeps the picked app, as its flattened component, under the gesture's key. */
    @Override
    protected void onDone(ArrayList<ComponentName> selected) {
        if (!selected.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getIntent().getStringExtra(EXTRA_KEY), selected.get(0).flattenToString()).apply();
        }
        finish();
    }
}
