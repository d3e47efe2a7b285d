package com.model.s.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A launcher widget drawn like a desktop icon, so it can be moved on the grid like one.
 */
public class ShortcutStyleWidgetView extends FrameLayout {

    public ShortcutStyleWidgetView(Context context) {
        super(context);
    }

    public ShortcutStyleWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
