package com.model.s.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Screen for choosing a set of apps; the selection is handed in and returned either as a JSON
 * list or as component names.
 */
public class ABCChoseAppsActivity extends Activity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_JSON = "extra_json";
    public static final String EXTRA_COMPONENTS = "extra_components";

    /** Starts the chooser with the apps of the JSON list selected; the result holds EXTRA_JSON. */
    public static void startActivityForJsonResult(Activity activity, String json, String title,
            int requestCode) {
        Intent intent = new Intent(activity, ABCChoseAppsActivity.class);
        intent.putExtra(EXTRA_JSON, json);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Starts the chooser with the given apps selected; the result holds EXTRA_COMPONENTS. */
    public static void startActivityForComponentNameResult(Activity activity,
            ArrayList<ComponentName> selected, String title, int requestCode) {
        Intent intent = new Intent(activity, ABCChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_COMPONENTS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }
}
