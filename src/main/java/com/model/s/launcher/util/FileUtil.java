package com.model.s.launcher.util;

import android.os.Environment;

/**
 * Locations of the launcher's own files on shared storage.
 */
public class FileUtil {

    /** Folder on shared storage under which the launcher keeps its files (wallpapers...). */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/.launcher";
    }
}
