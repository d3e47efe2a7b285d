package com.model.s.launcher.util;

import android.os.Environment;

import java.io.File;

/**
 * Locations of the launcher's own files on shared storage.
 */
public class FileUtil {

    /**
     * Folder on shared storage under which the launcher keeps its files (wallpapers...), created
     * when missing.
     */
    public static String getBasePath() {
        File base = new File(Environment.getExternalStorageDirectory(), ".launcher");
        base.mkdirs();
        return base.getAbsolutePath();
    }
}
