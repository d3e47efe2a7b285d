/*
 * Reads mobile data from the currently active network and sends toggling to the system's data
 * roaming settings screen, because the switch writes no state of its own.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.model.s.switchwidget.StateSwitch;

/**
 * Mobile data; apps cannot change it, so toggling opens the data settings screen.
 */
public class DataSwitch extends StateSwitch {

    public DataSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        ConnectivityManager cm =
                (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both leave info null, which reads
        // off.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // On only while the active network is a connected mobile one, so while Wi-Fi is the active
        // network the switch reads off even with mobile data enabled.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public void toggle() {
        openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
    }
}
