// Stand-in for the Umeng analytics SDK, which no registry here serves: records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry points the launcher calls on screen changes, errors and process exit.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
