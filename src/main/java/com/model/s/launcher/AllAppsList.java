package com.model.s.launcher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The installed apps that have a launcher activity, as the model last loaded them.
 */
public class AllAppsList {
    /** Every app, one entry per launcher activity. */
    public final ArrayList<AppInfo> data = new ArrayList<>();

    /** Adds an app unless its activity is already listed. */
    void add(AppInfo info) {
        for (AppInfo app : data) {
            if (app.componentName.equals(info.componentName) && app.user.equals(info.user)) {
                return;
            }
        }
        data.add(info);
    }

    void clear() {
        data.clear();
    }

    /** Removes and returns every app of the package. */
    ArrayList<AppInfo> removePackage(String packageName) {
        ArrayList<AppInfo> removed = new ArrayList<>();
        Iterator<AppInfo> it = data.iterator();
        while (it.hasNext()) {
            AppInfo app = it.next();
            if (app.componentName.getPackageName().equals(packageName)) {
                removed.add(app);
                it.remove();
            }
        }
        return removed;
    }
}
