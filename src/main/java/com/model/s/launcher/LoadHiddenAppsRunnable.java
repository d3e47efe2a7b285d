/*
 * Parses the saved hidden-apps JSON into a list and posts it to the workspace; empty JSON, a null
 * parse result or malformed JSON all yield an empty list rather than an error.
 */
package com.model.s.launcher;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * Reads the hidden-apps JSON list off the UI thread and hands the parsed apps to the workspace
 * on its thread.
 */
class LoadHiddenAppsRunnable implements Runnable {
    final Workspace workspace;

    LoadHiddenAppsRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    public void run() {
        String json = SettingData.getHideAppsJson(workspace.getContext());
        ArrayList<App> apps = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson reports malformed JSON with a runtime exception, caught below so the list
                // stays empty.
                ArrayList<App> parsed = new Gson().fromJson(json, new HiddenAppsListType(this).getType());
                if (parsed != null) {
                    apps = parsed;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // The lambda needs an effectively final variable, and apps may be reassigned above.
        final ArrayList<App> hiddenApps = apps;
        workspace.post(() -> workspace.setHiddenApps(hiddenApps));
    }
}
