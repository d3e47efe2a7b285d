package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Airplane mode; apps cannot change it, so toggling opens its settings screen.
 */
public class AirPlaneSwitch extends StateSwitch {

    public AirPlaneSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        return Settings.Global.getInt(mActivity.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    public void toggle() {
        openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }
}
