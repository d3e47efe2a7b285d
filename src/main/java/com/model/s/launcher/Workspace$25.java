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
class Workspace$25 implements Runnable {
    final /* synthetic */ Workspace this$0;

    Workspace$25(Workspace workspace) {
        this.this$0 = workspace;
    }

    public void run() {
        String json = SettingData.getHideAppsJson(this$0.getContext());
        ArrayList<App> apps = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                ArrayList<App> parsed = new Gson().fromJson(json, new Workspace$25$7(this).getType());
                if (parsed != null) {
                    apps = parsed;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        final ArrayList<App> hiddenApps = apps;
        this$0.post(() -> this$0.setHiddenApps(hiddenApps));
    }
}
