/*
 * Serves the launcher's favorites rows through the content provider interface, backed by one
 * SQLite database that DatabaseHelper opens and creates on first use. Each call turns its URI into
 * a table, where clause and arguments through SqlArguments, runs the matching SQLiteDatabase call
 * and, when rows changed, tells observers unless the URI's notify parameter says otherwise. Item
 * ids come from a cached maximum, mMaxItemId, which insert and getNextNewItemId both read and
 * advance under the provider's lock. applyBatch wraps the base batch in one transaction, and
 * clearEmptyDatabaseCreated reads once a preference mark that table creation sets.
 */
package com.model.s.launcher;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Content provider of the favorites database: the rows of the desktop and dock items.
 */
public class LauncherProvider extends ContentProvider {
    /**
     * The file name and version handed to SQLiteOpenHelper; onUpgrade runs only when the version
     * stored in the file is lower than DATABASE_VERSION.
     */
    static final String DATABASE_NAME = "launcher.db";
    static final int DATABASE_VERSION = 1;

    /** URI query parameter telling whether observers are told about the change. */
    static final String PARAMETER_NOTIFY = "notify";

    /** Preference set when the favorites table was just created and has not been filled yet. */
    static final String EMPTY_DATABASE_CREATED = "EMPTY_DATABASE_CREATED";
    /**
     * Name of the private preferences file holding the EMPTY_DATABASE_CREATED mark;
     * DatabaseHelper.onCreate writes it and clearEmptyDatabaseCreated reads it, so both must use
     * this same name.
     */
    static final String SHARED_PREFERENCES_KEY = "com.model.s10.launcher.prefs";

    private DatabaseHelper mOpenHelper;
    /**
     * Cache of the largest favorites _id; -1 means not loaded yet, so getMaxItemId queries the
     * table on first use. It is only read and changed inside synchronized code.
     */
    private long mMaxItemId = -1;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        LauncherAppState.setLauncherProvider(this);
        // Returning true reports a successful start; the database file itself is opened lazily on
        // the first get*Database call.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        SqlArguments args = new SqlArguments(uri, null, null);
        // An id URI always gets the where clause _id=?, so an empty where means the whole table:
        // for example /favorites gives vnd.android.cursor.dir/favorites and /favorites/5 gives
        // vnd.android.cursor.item/favorites.
        if (TextUtils.isEmpty(args.where)) {
            return "vnd.android.cursor.dir/" + args.table;
        }
        return "vnd.android.cursor.item/" + args.table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.table);
        // Selection and arguments come from SqlArguments, so for an id URI the id match replaces
        // them, and passing a selection with an id URI throws IllegalArgumentException.
        Cursor result = qb.query(mOpenHelper.getReadableDatabase(), projection, args.where,
                args.args, null, null, sortOrder);
        // Ties the cursor to the request URI, so a later sendNotify on a matching URI lets the
        // cursor's observers re-query.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // The one-argument SqlArguments accepts only /table URIs; inserting at /table/<id> throws
        // IllegalArgumentException.
        SqlArguments args = new SqlArguments(uri);
        ContentValues values = new ContentValues(initialValues);
        long id;
        synchronized (this) {
            // An explicit _id is kept and raises the cached maximum so later generated ids pass
            // it; for example with the cache at 10, inserting id 15 makes the next generated id
            // 16.
            if (values.containsKey(LauncherSettings.Favorites._ID)) {
                id = values.getAsLong(LauncherSettings.Favorites._ID);
                mMaxItemId = Math.max(getMaxItemId(), id);
            } else {
                // Otherwise the next id comes from the shared counter, for example 11 when the
                // cache holds 10, and is written into the copied values.
                id = getNextNewItemId();
                values.put(LauncherSettings.Favorites._ID, id);
            }
        }
        // The write runs outside the lock; only id assignment is serialised.
        long rowId = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, such as an id already in use; the caller
        // then gets null and observers hear nothing.
        if (rowId < 0) {
            return null;
        }
        // Query parameters such as notify are cleared before the row id is appended, so
        // /favorites?notify=false yields /favorites/16 for row 16.
        Uri result = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rowId);
        sendNotify(uri);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        // Observers hear only of deletes that removed at least one row; the same rule holds for
        // update below.
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().update(args.table, values, args.where,
                args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    /**
     * Applies all operations in one transaction, so a batch of moved items is written whole or
     * not at all.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Opening the transaction here makes each operation's own insert, update or delete join
        // it; if any of them throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the whole batch back.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /** Hands out a new, unused item id; ids only grow. */
    public synchronized long getNextNewItemId() {
        // Reads the cached maximum, loading it from the table the first time, and stores one more;
        // an empty table gives 0 through IFNULL, so its first id is 1.
        mMaxItemId = getMaxItemId() + 1;
        return mMaxItemId;
    }

    /**
     * Returns true once after the favorites table has been created empty, and clears the mark.
     */
    synchronized boolean clearEmptyDatabaseCreated() {
        // Opening the database creates the table (and sets the mark) on first use.
        mOpenHelper.getWritableDatabase();
        // The same file DatabaseHelper.onCreate writes, opened in private mode.
        SharedPreferences sp = getContext().getSharedPreferences(
                SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean created = sp.getBoolean(EMPTY_DATABASE_CREATED, false);
        // Only a true mark is removed, so one caller after table creation sees true and later ones
        // see the default false; the method lock keeps two callers from both seeing it.
        if (created) {
            sp.edit().remove(EMPTY_DATABASE_CREATED).apply();
        }
        return created;
    }

    private long getMaxItemId() {
        if (mMaxItemId < 0) {
            // IFNULL turns the MAX of an empty table into 0 instead of null; the query always
            // reads the favorites table.
            mMaxItemId = DatabaseUtils.longForQuery(mOpenHelper.getReadableDatabase(),
                    "SELECT IFNULL(MAX(" + LauncherSettings.Favorites._ID + "), 0) FROM "
                            + LauncherSettings.Favorites.TABLE_NAME, null);
        }
        return mMaxItemId;
    }

    private void sendNotify(Uri uri) {
        String notify = uri.getQueryParameter(PARAMETER_NOTIFY);
        // An absent parameter means notify; only the exact string true also notifies, so
        // notify=false or any other value stays silent.
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /** Opens launcher.db and creates the favorites table. */
    static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Kept so onCreate can reach the shared preferences.
         */
        private final Context mContext;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once when launcher.db has no tables yet; APPWIDGET_ID defaults to -1 for rows
            // that give none.
            db.execSQL("CREATE TABLE " + LauncherSettings.Favorites.TABLE_NAME + " ("
                    + LauncherSettings.Favorites._ID + " INTEGER PRIMARY KEY,"
                    + LauncherSettings.Favorites.TITLE + " TEXT,"
                    + LauncherSettings.Favorites.INTENT + " TEXT,"
                    + LauncherSettings.Favorites.CONTAINER + " INTEGER,"
                    + LauncherSettings.Favorites.SCREEN + " INTEGER,"
                    + LauncherSettings.Favorites.CELLX + " INTEGER,"
                    + LauncherSettings.Favorites.CELLY + " INTEGER,"
                    + LauncherSettings.Favorites.SPANX + " INTEGER,"
                    + LauncherSettings.Favorites.SPANY + " INTEGER,"
                    + LauncherSettings.Favorites.ITEM_TYPE + " INTEGER,"
                    + LauncherSettings.Favorites.APPWIDGET_ID + " INTEGER NOT NULL DEFAULT -1,"
                    + LauncherSettings.Favorites.APPWIDGET_PROVIDER + " TEXT"
                    + ");");
            // Marks the fresh, empty table so clearEmptyDatabaseCreated reports it exactly once.
            mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE).edit()
                    .putBoolean(EMPTY_DATABASE_CREATED, true).apply();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The table, where clause and arguments a URI stands for: {@code /favorites} or
     * {@code /favorites/<id>}.
     */
    static class SqlArguments {
        /**
         * The table is the URI's first path segment as given.
         */
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            // One segment: the caller's selection and arguments pass through unchanged, for
            // example /favorites with container=? and one argument.
            if (uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.args = args;
            } else if (uri.getPathSegments().size() == 2) {
                // Two segments: the second must parse as a long, or ContentUris.parseId throws
                // NumberFormatException; a caller selection is refused because the where clause is
                // replaced by the id match.
                if (!TextUtils.isEmpty(where)) {
                    throw new IllegalArgumentException("WHERE clause not supported: " + uri);
                }
                this.table = uri.getPathSegments().get(0);
                // For example /favorites/7 becomes where _id=? with the single argument 7.
                this.where = "_id=?";
                this.args = new String[] {String.valueOf(ContentUris.parseId(uri))};
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }

        /**
         * Insert form: only /table is valid and it carries no where clause; any other segment
         * count throws.
         */
        SqlArguments(Uri uri) {
            if (uri.getPathSegments().size() == 1) {
                table = uri.getPathSegments().get(0);
                where = null;
                args = null;
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }
    }
}
