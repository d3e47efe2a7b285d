package com.model.s.slidingmenu.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for editing what the sidebar shows.
 */
public class SidebarEditActivity extends BaseThemeActivity {
    public static final String EXTRA_FROM_SIDEBAR = "extra_from_sidebar";

    /** Opens the editor; fromSidebar tells whether it was opened from the sidebar itself. */
    public static void start(Context context, boolean fromSidebar) {
        Intent intent = new Intent(context, SidebarEditActivity.class);
        intent.putExtra(EXTRA_FROM_SIDEBAR, fromSidebar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
