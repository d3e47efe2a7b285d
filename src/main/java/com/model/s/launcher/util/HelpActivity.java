/*
 * Shows one fixed text page with its title, picked from two int extras. A missing title extra
 * counts as 101, so the title bar stays. A missing page extra counts as 206, so the terms page
 * shows.
 */
package com.model.s.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * Shows the privacy policy (page 205) or the terms of service (page 206), chosen by the
 * "switch_webview_select" extra; "show_or_hide_title" 101 keeps the title bar, other values hide it.
 */
public class HelpActivity extends Activity {
    private static final String EXTRA_TITLE_MODE = "show_or_hide_title";
    private static final String EXTRA_PAGE = "switch_webview_select";
    private static final int TITLE_SHOW = 101;
    private static final int PAGE_PRIVACY = 205;
    private static final int PAGE_TERMS = 206;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so the title mode is
        // read and applied ahead of super.onCreate and setContentView.
        boolean showTitle = getIntent().getIntExtra(EXTRA_TITLE_MODE, TITLE_SHOW) == TITLE_SHOW;
        if (!showTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Only 205 picks the privacy policy; every other value, such as 300, falls back to the
        // terms.
        boolean privacy = getIntent().getIntExtra(EXTRA_PAGE, PAGE_TERMS) == PAGE_PRIVACY;
        setTitle(privacy ? R.string.help_privacy_policy_title : R.string.help_terms_title);
        TextView text = findViewById(R.id.help_text);
        text.setText(privacy ? R.string.help_privacy_policy_text : R.string.help_terms_text);
    }
}
