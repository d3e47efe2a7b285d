package com.model.s.launcher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * App-level helpers: upgrade detection and the store page.
 */
public class AppUtil {

    /** Version code written to "key_primary_version" once an upgrade's clean-up is done. */
    private static final int PRIMARY_VERSION = 88;

    /**
     * True for a user who installed an earlier version (the app was updated after its first
     * install) and whose upgrade clean-up has not run yet.
     */
    public static boolean isOldUser(Context context) {
        int version = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("key_primary_version", 0);
        if (version >= PRIMARY_VERSION) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page of the package, in the Play Store app or else in the browser. */
    public static void gotoGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
