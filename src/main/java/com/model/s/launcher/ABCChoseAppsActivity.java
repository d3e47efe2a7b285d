package com.model.s.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.model.s.launcher.hideapps.App;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

/**
 * Screen for choosing a set of apps; the selection is handed in and returned either as a JSON
 * list or as component names.
 */
public class ABCChoseAppsActivity extends SelectAppsActivity {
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
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra(EXTRA_COMPONENTS);
        String json = getIntent().getStringExtra(EXTRA_JSON);
        if (selected == null) {
            selected = new ArrayList<>();
            for (App app : TextUtils.isEmpty(json) ? new App[0] : new Gson().fromJson(json, App[].class)) {
                selected.add(new ComponentName(app.packageName, app.className));
            }
        }
        // The list shows the apps handed in as checked.
        getIntent().putParcelableArrayListExtra(EXTRA_SELECTED, selected);
        super.onCreate(savedInstanceState);
    }

    /** Returns the checked apps both ways: as the JSON list of App and as component names. */
    @Override
    protected void onDone(ArrayList<ComponentName> selected) {
        ArrayList<App> apps = new ArrayList<>();
        for (ComponentName component : selected) {
            App app = new App();
            app.packageName = component.getPackageName();
            app.className = component.getClassName();
            apps.add(app);
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_JSON, new Gson().toJson(apps))
                .putParcelableArrayListExtra(EXTRA_COMPONENTS, selected));
        finish();
    }
}
