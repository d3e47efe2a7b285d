/*
 * Turns the torch of the first listed camera on and off, keeping its state in one static flag that
 * every instance and the static toggleTorch share.
 */
package com.model.s.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.model.s.switchwidget.StateSwitch;

/**
 * The camera flash used as a torch.
 */
public class FlashLightSwitch extends StateSwitch {
    /**
     * Records only what toggleTorch last set; it starts false and does not see torch changes made
     * outside this class.
     */
    private static boolean sOn;

    public FlashLightSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isOn() {
        return sOn;
    }

    @Override
    public void toggle() {
        toggleTorch(mActivity);
    }

    /** Also what the notification toolbar's torch tile does. */
    public static void toggleTorch(Context context) {
        CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = cm.getCameraIdList();
            // With no cameras listed, neither the torch nor the flag changes.
            if (ids.length > 0) {
                cm.setTorchMode(ids[0], !sOn);
                // Flipped only after setTorchMode returns, so a thrown exception leaves the flag
                // as it was.
                sOn = !sOn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
