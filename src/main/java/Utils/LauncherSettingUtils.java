package Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Memory helpers of the memory clean-up action and the system settings entry of the settings screen.
 */
public class LauncherSettingUtils {

    private static long sRemainMemory;

    /** Opens the system settings app from the settings screen. */
    public static void handleSettingClick(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Asks the system to end the background processes of every other app. */
    public static void killBackgroundApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String self = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || info.pkgList == null) {
                continue;
            }
            for (String pkg : info.pkgList) {
                if (!self.equals(pkg)) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
    }

    /** Available memory in bytes, read from /proc/meminfo; 0 when it cannot be read. */
    public static long getAvailMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemAvailable:")) {
                    // The value is given in kB, e.g. "MemAvailable:  812345 kB".
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Memory in bytes the system keeps free before it starts killing apps. */
    public static long getReservedMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.threshold;
    }

    public static void setRemainMemory(long remain) {
        sRemainMemory = remain;
    }

    /** Lets this process give back what it no longer needs after the clean-up. */
    public static void releaseMemory(Context context) {
        System.gc();
    }
}
