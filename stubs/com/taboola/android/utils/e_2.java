// Stand-in for the Taboola ad SDK's logger, which no registry here serves: writes to logcat.
package com.taboola.android.utils;

import android.util.Log;

/**
 * Error logger of the ad SDK.
 */
public class e_2 {

    /** Logs an error with its cause. */
    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
