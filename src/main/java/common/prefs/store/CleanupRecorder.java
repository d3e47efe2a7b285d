package common.prefs.store;

import android.content.Context;

/**
 * Records clean-up results (such as the memory left after a clean) in named preference files.
 */
public class CleanupRecorder {
    private static CleanupRecorder sInstance;

    private final Context mContext;

    private CleanupRecorder(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized CleanupRecorder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CleanupRecorder(context);
        }
        return sInstance;
    }

    /**
     * Writes value under key in the preference file prefName.
     */
    public void putLong(String prefName, String key, long value) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putLong(key, value).apply();
    }
}
