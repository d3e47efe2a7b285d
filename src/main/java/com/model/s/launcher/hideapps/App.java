package com.model.s.launcher.hideapps;

import android.content.ComponentName;

/**
 * One hidden app as stored in the hidden-apps JSON list.
 */
public class App {
    public String packageName;
    public String className;
    public String title;

    public App() {
    }

    public App(String packageName, String className, String title) {
        this.packageName = packageName;
        this.className = className;
        this.title = title;
    }

    public ComponentName getComponentName() {
        return new ComponentName(packageName, className);
    }
}
