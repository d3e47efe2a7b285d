/*
 * Ends workspace binding by calling finishBindingItems(false) on the callbacks, if tryGetCallbacks
 * still returns them. The timestamp argument is not stored.
 */
package com.model.s.launcher;

class LauncherModelLoaderTaskFinishBindingRunnable
        implements Runnable {
    final LauncherModel.LoaderTask loaderTask;
    final LauncherModel.Callbacks oldCallbacks;

    LauncherModelLoaderTaskFinishBindingRunnable(LauncherModel.LoaderTask loaderTask, LauncherModel.Callbacks oldCallbacks, long timestamp) {
        this.loaderTask = loaderTask;
        this.oldCallbacks = oldCallbacks;
    }

    public void run() {
        LauncherModel.Callbacks callbacks = loaderTask.tryGetCallbacks(oldCallbacks);
        if (callbacks != null) {
            callbacks.finishBindingItems(false);
        }
        // Cleared even when the callbacks no longer match, so the loading flag cannot stay set
        // after a callbacks change.
        loaderTask.mIsLoadingAndBindingWorkspace = false;
    }
}
