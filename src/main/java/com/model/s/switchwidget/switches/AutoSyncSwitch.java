/*
 * Reads and flips the device-wide automatic sync flag, which covers every account at once, through
 * static ContentResolver calls that need no activity.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.ContentResolver;

import com.model.s.switchwidget.StateSwitch;

/**
 * Automatic account sync.
 */
public class AutoSyncSwitch extends StateSwitch {

    public AutoSyncSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    @Override
    public void toggle() {
        // Reads the flag first and writes its inverse.
        ContentResolver.setMasterSyncAutomatically(!isOn());
    }
}
