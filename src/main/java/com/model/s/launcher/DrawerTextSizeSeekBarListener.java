package com.model.s.launcher;

import android.widget.SeekBar;

/**
 * Keeps the drawer text size chosen on the seek bar until the dialog's confirm button saves it.
 */
public class DrawerTextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /** The smallest size offered, in percent of the normal size. */
    static final int MIN_PERCENT = 50;

    final LauncherSetting launcherSetting;

    DrawerTextSizeSeekBarListener(LauncherSetting setting) {
        launcherSetting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        launcherSetting.mDrawerTextSizeProgress = Math.max(MIN_PERCENT, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
