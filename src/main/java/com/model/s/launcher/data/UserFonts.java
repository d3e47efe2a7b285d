package com.model.s.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds font files that installed apps ship in their assets/fonts folder and keeps the list.
 */
public class UserFonts {

    /** arg1 of a progress message: the package being scanned. */
    public static final int MSG_PACKAGE = 1;
    /** arg1 of a progress message: the number of packages with fonts so far. */
    public static final int MSG_COUNT = 2;
    /** arg1 of the last message: the scan ended. */
    public static final int MSG_FINISHED = 3;

    private static final String PREFS_NAME = "user_fonts";
    private static final String KEY_FONTS = "fonts";

    private static UserFonts sInstance;

    private volatile boolean mScanning;

    /** What a progress message carries in its obj. */
    public static class WorkerArgs {
        public String pkgName;
        public int pkgCount;
        /** True when the finished scan stored its result. */
        public boolean isSave;
    }

    public static synchronized UserFonts getInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /** Stops a running scan; it ends without storing anything. */
    public void stopScanning() {
        mScanning = false;
    }

    /**
     * Scans the installed apps on a worker thread and reports to the handler: MSG_PACKAGE for each
     * package, MSG_COUNT when a package with fonts is found, MSG_FINISHED at the end.
     */
    public void scanAvailablePackages(Context context, Handler handler) {
        final Context appContext = context.getApplicationContext();
        mScanning = true;
        new Thread(() -> scan(appContext, handler), "UserFontsScan").start();
    }

    private void scan(Context context, Handler handler) {
        PackageManager pm = context.getPackageManager();
        Set<String> fonts = new HashSet<>();
        int pkgCount = 0;
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (!mScanning) {
                break;
            }
            send(handler, MSG_PACKAGE, app.packageName, pkgCount, false);
            List<String> found = listFonts(context, app.packageName);
            if (!found.isEmpty()) {
                fonts.addAll(found);
                pkgCount++;
                send(handler, MSG_COUNT, app.packageName, pkgCount, false);
            }
        }
        boolean save = mScanning;
        if (save) {
            prefs(context).edit().putStringSet(KEY_FONTS, fonts).apply();
        }
        mScanning = false;
        send(handler, MSG_FINISHED, null, pkgCount, save);
    }

    private static List<String> listFonts(Context context, String pkg) {
        List<String> result = new ArrayList<>();
        try {
            String[] files = context.createPackageContext(pkg, 0).getAssets().list("fonts");
            if (files != null) {
                for (String file : files) {
                    String lower = file.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        result.add(pkg + "/fonts/" + file);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException | RuntimeException e) {
            // Apps whose assets cannot be opened simply have no fonts to offer.
        }
        return result;
    }

    private static void send(Handler handler, int what, String pkg, int count, boolean save) {
        WorkerArgs args = new WorkerArgs();
        args.pkgName = pkg;
        args.pkgCount = count;
        args.isSave = save;
        Message message = handler.obtainMessage();
        message.arg1 = what;
        message.obj = args;
        handler.sendMessage(message);
    }

    /** The fonts found by the last complete scan, each as "package/fonts/file". */
    public static List<String> getSavedFonts(Context context) {
        List<String> fonts = new ArrayList<>(prefs(context).getStringSet(KEY_FONTS, new HashSet<>()));
        java.util.Collections.sort(fonts);
        return fonts;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
