package com.liblauncher.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window decoration helpers for the launcher's screens.
 */
public class WindowUtil {
    /** Content drawn behind a transparent status bar. */
    public static final int STYLE_TRANSPARENT_STATUS_BAR = 0;

    /**
     * Applies a window style. Style 0 makes the status bar transparent and lets the content draw
     * behind it.
     */
    public static void applyWindowStyle(Activity activity, Window window, int style) {
        if (style == STYLE_TRANSPARENT_STATUS_BAR) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
