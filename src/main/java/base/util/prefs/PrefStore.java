package base.util.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes values into a named SharedPreferences file; the app's settings live in the file named by
 * {@link #getPrefsName(Context)}.
 */
public class PrefStore {

    private final Context mContext;

    private PrefStore(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }

    /** Name of the default preferences file, where the launcher settings are stored. */
    public static String getPrefsName(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    public void putString(String prefsName, String key, String value) {
        mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
