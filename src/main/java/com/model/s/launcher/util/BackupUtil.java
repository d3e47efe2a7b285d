package com.model.s.launcher.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers shared by the settings screens.
 */
public class BackupUtil {

    /**
     * Colours the status bar of the window. The action bar height is not needed on Lollipop and
     * later, where the system draws the bar background itself.
     */
    public static void setWindowStatusBarColor(Window window, int color, int actionBarHeight) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
