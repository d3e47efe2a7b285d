/*
 * Maps the screen-off timeout onto two presets given in milliseconds.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Screen timeout: "on" is the long timeout (one minute), "off" the short one (15 seconds).
 */
public class ScreenTimeoutSwitch extends StateSwitch {
    private static final int SHORT_TIMEOUT = 15000;
    private static final int LONG_TIMEOUT = 60000;

    public ScreenTimeoutSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        // An unset timeout defaults to 15000 and reads off; any value at or above 60000 reads on,
        // so 30000 is off and 120000 is on.
        return Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, SHORT_TIMEOUT) >= LONG_TIMEOUT;
    }

    @Override
    public void toggle() {
        // Writes the opposite preset: from 120000 it writes 15000, from 30000 it writes 60000;
        // without write access putSystemInt opens the grant screen instead.
        putSystemInt(Settings.System.SCREEN_OFF_TIMEOUT, isOn() ? SHORT_TIMEOUT : LONG_TIMEOUT);
    }
}
