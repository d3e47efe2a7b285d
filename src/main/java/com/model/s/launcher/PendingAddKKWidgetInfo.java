package com.model.s.launcher;

import android.os.Parcelable;

import com.model.s.launcher.widget.PendingAddWidgetInfo;

/**
 * One of the launcher's own widgets being dropped onto the desktop.
 */
public class PendingAddKKWidgetInfo extends PendingAddWidgetInfo {

    public PendingAddKKWidgetInfo(LauncherAppWidgetInfo widgetInfo, String mimeType,
            Parcelable configurationData) {
        super(widgetInfo, mimeType, configurationData);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET;
    }
}
