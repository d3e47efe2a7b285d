package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Automatic screen brightness; needs the "modify system settings" access, which toggling asks
 * for when it is missing.
 */
public class BrightnessSwitch extends StateSwitch {

    public BrightnessSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        return Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    @Override
    public void toggle() {
        putSystemInt(Settings.System.SCREEN_BRIGHTNESS_MODE,
                isOn() ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }
}
