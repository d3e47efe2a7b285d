/*
 * Answers whether this app's process is the foreground one by looking it up among the running
 * processes.
 */
package com.model.s.launcher.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process and system queries.
 */
public class OsUtil {

    /**
     * Returns true when this app's process is the one the user currently sees.
     */
    public static boolean isSelfFrontProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // When the list or the system service is unavailable, the answer is false rather than a
        // guess.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid) {
                // Only IMPORTANCE_FOREGROUND counts; a visible but not foreground process returns
                // false, as does a pid missing from the list.
                return info.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
