package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Rotation lock: "on" while the screen does not turn with the device; needs the "modify system
 * settings" access, which toggling asks for when it is missing.
 */
public class TiltLockSwitch extends StateSwitch {

    public TiltLockSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        return Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }

    @Override
    public void toggle() {
        putSystemInt(Settings.System.ACCELEROMETER_ROTATION, isOn() ? 1 : 0);
    }
}
