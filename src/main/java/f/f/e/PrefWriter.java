package f.f.e;

import android.content.Context;

/**
 * Preference writer: stores values in a named preference file.
 */
public class PrefWriter {
    private static PrefWriter sInstance;

    private final Context mContext;

    private PrefWriter(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the shared writer.
     */
    public static synchronized PrefWriter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrefWriter(context);
        }
        return sInstance;
    }

    /**
     * Returns the name of the app's default preference file.
     */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Writes a boolean value under key in the preference file prefName.
     */
    public void putBoolean(String prefName, String key, boolean value) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
