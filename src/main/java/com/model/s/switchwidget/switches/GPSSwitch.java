/*
 * Reads the GPS provider's state from LocationManager and hands toggling to
 * StateSwitch.openSettings, so the switch itself never changes location state.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * GPS location; apps cannot change it, so toggling opens the location settings screen.
 */
public class GPSSwitch extends StateSwitch {

    public GPSSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        LocationManager lm = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // A device without a location service reads as off rather than throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void toggle() {
        // Any change shows up only through a later isOn call.
        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
