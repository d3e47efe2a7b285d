package com.model.s.launcher.widget;

import android.os.Parcelable;

import com.model.s.launcher.LauncherAppWidgetInfo;
import com.model.s.launcher.LauncherSettings;
import com.model.s.launcher.PendingAddItemInfo;

/**
 * A widget being dropped onto the desktop, with the widget it will become.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetInfo widgetInfo;
    /** Mime type of configuration data, or null. */
    public String mimeType;
    /** Configuration data handed to the widget once it is placed, or null. */
    public Parcelable configurationData;

    public PendingAddWidgetInfo(LauncherAppWidgetInfo widgetInfo, String mimeType,
            Parcelable configurationData) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.widgetInfo = widgetInfo;
        this.componentName = widgetInfo.providerName;
        this.spanX = widgetInfo.spanX;
        this.spanY = widgetInfo.spanY;
        this.minSpanX = widgetInfo.minSpanX;
        this.minSpanY = widgetInfo.minSpanY;
        this.mimeType = mimeType;
        this.configurationData = configurationData;
    }
}
