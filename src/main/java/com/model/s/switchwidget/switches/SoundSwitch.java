/*
 * Treats the normal ringer as on and every other ringer mode as off, and toggles between normal
 * and vibrate through AudioManager.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.model.s.switchwidget.StateSwitch;

/**
 * Ringer sound: on is the normal ringer, off is vibrate.
 */
public class SoundSwitch extends StateSwitch {

    public SoundSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public void toggle() {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // From silent, isOn is false, so toggling goes to normal rather than vibrate; the mode is
        // read afresh on each call before writing.
        am.setRingerMode(isOn() ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }
}
