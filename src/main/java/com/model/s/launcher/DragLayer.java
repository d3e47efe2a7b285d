package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Top layer of the launcher that holds the workspace, the dock, the overview panel and the
 * views shown over them (app chooser, dialogs).
 */
public class DragLayer extends FrameLayout {
    private Launcher mLauncher;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }
}
