package f.f.e;

import android.content.Context;

/**
 * Preference writer: stores values in a named preference file.
 */
public class a {
    private static a sInstance;

    private final Context mContext;

    private a(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the shared writer.
     */
    public static synchronized a C(Context context) {
        if (sInstance == null) {
            sInstance = new a(context);
        }
        return sInstance;
    }

    /**
     * Returns the name of the app's default preference file.
     */
    public static String g(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Writes a boolean value under key in the preference file prefName.
     */
    public void q(String prefName, String key, boolean value) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
