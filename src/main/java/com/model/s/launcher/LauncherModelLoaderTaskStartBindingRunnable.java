/*
 * Begins workspace binding: calls startBinding only if tryGetCallbacks still returns callbacks for
 * the ones captured at creation. Otherwise run does nothing at all.
 */
package com.model.s.launcher;

class LauncherModelLoaderTaskStartBindingRunnable implements Runnable {
    final LauncherModel.LoaderTask loaderTask;
    final LauncherModel.Callbacks oldCallbacks;

    LauncherModelLoaderTaskStartBindingRunnable(LauncherModel.LoaderTask loaderTask, LauncherModel.Callbacks oldCallbacks) {
        this.loaderTask = loaderTask;
        this.oldCallbacks = oldCallbacks;
    }

    public void run() {
        LauncherModel.Callbacks callbacks = loaderTask.tryGetCallbacks(oldCallbacks);
        if (callbacks != null) {
            callbacks.startBinding();
        }
    }
}
