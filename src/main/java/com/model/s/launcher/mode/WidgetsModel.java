package com.model.s.launcher.mode;

import android.appwidget.AppWidgetProviderInfo;

import java.util.ArrayList;

/**
 * The widgets that can be added to the desktop: the installed app widget providers.
 */
public class WidgetsModel {
    private final ArrayList<AppWidgetProviderInfo> mWidgets;

    public WidgetsModel(ArrayList<AppWidgetProviderInfo> widgets) {
        mWidgets = widgets;
    }

    public ArrayList<AppWidgetProviderInfo> getWidgets() {
        return mWidgets;
    }
}
