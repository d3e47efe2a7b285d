/*
 * Reports whether the default Bluetooth adapter is on; toggling never changes the radio itself and
 * only opens the Bluetooth settings screen through openSettings.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Bluetooth; toggling opens the Bluetooth settings screen, where the user switches it.
 */
public class BluetoothSwitch extends StateSwitch {

    public BluetoothSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter, so the null check makes the switch
        // read off.
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void toggle() {
        openSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
    }
}
