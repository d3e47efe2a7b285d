package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Theme store with its tabs (themes, mine, ...).
 */
public class KKStoreTabHostActivity extends Activity {
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_TAB_INDEX = "extra_tab_index";
    public static final String EXTRA_LOCAL = "extra_local";

    /**
     * Opens the store on a tab: its name (null for the default tab), its index, and whether only
     * the locally installed themes are shown.
     */
    public static void m(Context context, String tab, int tabIndex, boolean local) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        intent.putExtra(EXTRA_LOCAL, local);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
