/*
 * Reads and sets the Wi-Fi radio through WifiManager, writing the inverse of the current state on
 * each toggle.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.model.s.switchwidget.StateSwitch;

/**
 * Wi-Fi radio.
 */
public class WifiSwitch extends StateSwitch {

    public WifiSwitch(Activity activity) {
        super(activity);
    }

    private WifiManager getWifiManager() {
        // Looked up from the application context on every call rather than kept in a field.
        return (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public boolean isOn() {
        return getWifiManager().isWifiEnabled();
    }

    @Override
    public void toggle() {
        getWifiManager().setWifiEnabled(!isOn());
    }
}
