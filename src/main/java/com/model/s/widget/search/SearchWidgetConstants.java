package com.model.s.widget.search;

/**
 * Keys shared by the search widget and the launcher.
 */
public class SearchWidgetConstants {
    public static final String SEARCH_WIDGET_KEY = "search_widget_key";
}
