package com.model.s.launcher.hideapps;

/**
 * One hidden app as stored in the hidden-apps JSON list.
 */
public class App {
    public String packageName;
    public String className;
    public String title;
}
