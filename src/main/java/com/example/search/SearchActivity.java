package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.s10.launcher.R;

/**
 * The in-app search page opened from the launcher's search buttons.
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
    }
}
