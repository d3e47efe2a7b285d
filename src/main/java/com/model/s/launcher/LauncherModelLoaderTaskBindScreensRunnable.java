/*
 * Binds the ordered screen ids, but only if the loader task still returns callbacks for the ones
 * captured at creation; otherwise nothing is bound. Any exception from bindScreens is reported
 * through the analytics agent with the task's context instead of being thrown out of run.
 */
package com.model.s.launcher;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class LauncherModelLoaderTaskBindScreensRunnable
        implements Runnable {
    final LauncherModel.Callbacks oldCallbacks;
    final LauncherModel.LoaderTask loaderTask;
    final ArrayList<Long> orderedScreens;

    LauncherModelLoaderTaskBindScreensRunnable(LauncherModel.LoaderTask loaderTask, LauncherModel.Callbacks callbacks, ArrayList<Long> orderedScreens) {
        this.loaderTask = loaderTask;
        this.oldCallbacks = callbacks;
        this.orderedScreens = orderedScreens;
    }

    public void run() {
        LauncherModel.Callbacks callbacks = loaderTask.tryGetCallbacks(oldCallbacks);
        if (callbacks != null) {
            try {
                callbacks.bindScreens(orderedScreens);
            } catch (Exception e) {
                MobclickAgent.reportError(loaderTask.mContext, e);
            }
        }
    }
}
