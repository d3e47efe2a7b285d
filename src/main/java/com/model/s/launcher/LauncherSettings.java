package com.model.s.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the launcher's favorites table, its columns and its content URIs.
 */
public class LauncherSettings {

    /** The authority of {@link LauncherProvider}. */
    public static final String AUTHORITY = "com.model.s10.launcher.settings";

    /**
     * The favorites table: one row for every icon, folder and widget of the desktop and dock.
     */
    public static final class Favorites implements BaseColumns {
        public static final String TABLE_NAME = "favorites";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME
                + "?" + LauncherProvider.PARAMETER_NOTIFY + "=true");

        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String CONTAINER = "container";
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        public static final String ITEM_TYPE = "itemType";
        public static final String APPWIDGET_ID = "appWidgetId";
        public static final String APPWIDGET_PROVIDER = "appWidgetProvider";

        /** Container of items placed on a desktop page. */
        public static final int CONTAINER_DESKTOP = -100;
        /** Container of items placed in the dock. */
        public static final int CONTAINER_HOTSEAT = -101;

        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        /** A widget drawn by the launcher itself (clock, search, freestyle...). */
        public static final int ITEM_TYPE_KK_WIDGET = 5;

        private Favorites() {
        }

        /**
         * The URI of one favorites row; with notify false the provider does not announce the
         * change to observers.
         */
        public static Uri getContentUri(long id, boolean notify) {
            return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id + "?"
                    + LauncherProvider.PARAMETER_NOTIFY + "=" + notify);
        }
    }
}
