package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Host view of the launcher's own (in-process) desktop widgets.
 */
public class LauncherKKWidgetHostView extends FrameLayout {

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
