package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.model.s.launcher.AppInfo;
import com.model.s.launcher.LauncherAppState;
import com.model.s.launcher.SearchKBView;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app search page opened from the launcher's search buttons: the apps whose names match the
 * typed text, or the recently started apps while the field is empty; a tapped app is started.
 */
public class SearchActivity extends Activity {

    /** Intent extra: true opens the page in its brief form. */
    public static final String EXTRA_BRIEF_MODE = "extra_brief_mode";

    /**
     * Opens the search page; with animate false the page appears without a transition.
     */
    public static void startSearch(Activity activity, boolean briefMode, boolean animate) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_BRIEF_MODE, briefMode);
        activity.startActivity(intent);
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ((EditText) findViewById(R.id.search_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showApps(s.toString());
            }
        });
        showApps("");
    }

    /** Lists the apps matching query; an empty query lists the recent apps the launcher saved. */
    private void showApps(String query) {
        List<AppInfo> apps = LauncherAppState.getInstance().getModel().mBgAllAppsList.data;
        ArrayList<AppInfo> shown = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (query.trim().isEmpty()) {
            String recent = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_search_recent_apps", "");
            for (String component : recent.split(";")) {
                for (AppInfo app : apps) {
                    if (app.componentName.flattenToString().equals(component)) {
                        shown.add(app);
                        titles.add(String.valueOf(app.title));
                    }
                }
            }
        } else {
            SearchKBView.findMatches(apps, query, shown, titles);
        }
        ListView results = findViewById(R.id.search_results);
        results.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        results.setOnItemClickListener((parent, view, position, id) -> startActivity(shown.get(position).intent));
    }
}
