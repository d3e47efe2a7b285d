package com.model.s.launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for choosing the style of the desktop search bar.
 */
public class SearchStyleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
