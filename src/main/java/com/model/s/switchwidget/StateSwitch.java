package com.model.s.switchwidget;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * One quick-settings switch of the switch widget: reads a device state and toggles it.
 */
public abstract class StateSwitch {
    protected final Activity mActivity;

    public StateSwitch(Activity activity) {
        mActivity = activity;
    }

    public abstract boolean isOn();

    public abstract void toggle();

    /**
     * Writes a system setting; without the "modify system settings" access, opens the screen that
     * grants it instead.
     */
    protected void putSystemInt(String name, int value) {
        if (!Settings.System.canWrite(mActivity)) {
            openSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            return;
        }
        Settings.System.putInt(mActivity.getContentResolver(), name, value);
    }

    /** For states an app may not change itself: opens the system screen that changes it. */
    protected void openSettings(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
