package com.model.s.launcher;

import android.os.Bundle;

/**
 * Screen for choosing the style of the desktop search bar.
 */
public class SearchStyleActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
