package com.model.s.launcher;

import android.app.Application;
import android.content.Context;

/**
 * The launcher's application: keeps the application context for code that has no other.
 */
public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        LauncherAppState.setApplicationContext(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
