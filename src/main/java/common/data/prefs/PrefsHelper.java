package common.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes values in named SharedPreferences files.
 */
public class PrefsHelper {
    private static PrefsHelper sInstance;

    private final Context mContext;

    private PrefsHelper(Context context) {
        mContext = context;
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrefsHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private SharedPreferences getPrefs(String prefName) {
        return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /** Returns the stored set, or an empty set when the key is missing. */
    public Set<String> getStringSet(String prefName, String key) {
        return getPrefs(prefName).getStringSet(key, new HashSet<String>());
    }

    public void putStringSet(String prefName, String key, Set<String> values) {
        getPrefs(prefName).edit().putStringSet(key, values).apply();
    }
}
