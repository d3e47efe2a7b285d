/*
 * Thin wrapper that sends debug messages to Log.d.
 */
package com.model.s.launcher.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class Slog {

    public static void logdebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
