package com.model.s.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.model.s.launcher.Launcher;
import com.model.s.launcher.Workspace;

/**
 * Actions the launcher runs for gestures and for its action widgets.
 */
public class GestureActionUtil {

    /** Opens the system settings screen. */
    public static void startSystemSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Lets the user pick a launcher action to add to the container (desktop -100). */
    public static void showKKAction(Launcher launcher, Workspace workspace, long container) {
        launcher.pickActionInLowSdk();
    }
}
