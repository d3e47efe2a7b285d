/*
 * Launches the photo-frame picture picker for one app widget id, passing that id and two flags as
 * intent extras.
 */
package com.model.s.widget.rahmen;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks the picture of a photo-frame widget.
 */
public class SelectRahmenActivity extends Activity {

    public static void start(Context context, int appWidgetId, boolean dropWidget, boolean showWidgetsOnExit) {
        Intent intent = new Intent(context, SelectRahmenActivity.class);
        // The id travels under the standard AppWidgetManager key.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The flag keys are plain strings, so any reader must use exactly "extra_is_drop_widget"
        // and "extra_show_widgets_on_exit".
        intent.putExtra("extra_is_drop_widget", dropWidget);
        intent.putExtra("extra_show_widgets_on_exit", showWidgetsOnExit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
