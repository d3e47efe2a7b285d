/*
 * Reads the model's callbacks at run time, not when the runnable is created. If the model has
 * switched to a different callbacks object, or the reference is empty, in the meantime, nothing is
 * bound.
 */
package com.model.s.launcher;

import com.model.s.launcher.mode.WidgetsModel;

/**
 * Binds the widgets model, provided the given callbacks are still the model's current ones.
 */
class LauncherModelBindWidgetsRunnable implements Runnable {

    final LauncherModel launcherModel;
    final LauncherModel.Callbacks callbacks;
    final WidgetsModel widgetsModel;

    LauncherModelBindWidgetsRunnable(LauncherModel launcherModel,
            LauncherModel.Callbacks callbacks,
            WidgetsModel widgetsModel) {
        this.launcherModel = launcherModel;
        this.callbacks = callbacks;
        this.widgetsModel = widgetsModel;
    }

    public void run() {
        LauncherModel.Callbacks callbacks = launcherModel.mCallbacks.get();
        // Identity comparison: an equal but distinct callbacks object does not match.
        if ((callbacks != null) && (this.callbacks == callbacks)) {
            this.callbacks.bindWidgetsModel(widgetsModel);
        }
    }
}
