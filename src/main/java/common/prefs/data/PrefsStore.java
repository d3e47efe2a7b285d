/*
 * Queues preference edits per file name in one editor each and writes them all at once. The store
 * is one shared instance, kept on the application context where there is one. remove only queues
 * the edit. commit writes every queued editor and forgets them, so a later edit starts a fresh
 * editor.
 */
package common.prefs.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Small store over named SharedPreferences files: edits are collected per file and written on
 * {@link #commit()}.
 */
public class PrefsStore {
    private static PrefsStore sInstance;

    private final Context mContext;
    private final Map<String, SharedPreferences.Editor> mEditors = new HashMap<>();

    private PrefsStore(Context context) {
        // Falls back to the given context when it has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PrefsStore get(Context context) {
        if (sInstance == null) {
            // Only the first caller's context is kept, and later contexts are ignored.
            sInstance = new PrefsStore(context);
        }
        return sInstance;
    }

    /** Name of the app's default preferences file. */
    public static String getPrefsName(Context context) {
        // For package "com.x" this gives "com.x_preferences", the name Android uses for the
        // default shared preferences.
        return context.getPackageName() + "_preferences";
    }

    public synchronized void remove(String prefsName, String key) {
        // The removal is not visible to readers until commit runs.
        editor(prefsName).remove(key);
    }

    /** Writes every pending edit. */
    public synchronized void commit() {
        for (SharedPreferences.Editor editor : mEditors.values()) {
            // Editor.commit writes synchronously on the calling thread.
            editor.commit();
        }
        // Clearing the map makes the next edit open a new editor instead of reusing one already
        // committed.
        mEditors.clear();
    }

    /**
     * Reusing one editor per file lets several edits to the same file land in a single commit.
     */
    private SharedPreferences.Editor editor(String prefsName) {
        SharedPreferences.Editor editor = mEditors.get(prefsName);
        if (editor == null) {
            editor = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            mEditors.put(prefsName, editor);
        }
        return editor;
    }
}
