/*
 * Keeps the launcher's installed apps and desktop items in memory and in step with the favorites
 * table. startLoader does nothing until initialize has set callbacks; it then stops any earlier
 * load and queues a LoaderTask on the single static worker thread. The task reads the package
 * manager and the table into the static sBg collections under sBgLock, then posts binding steps to
 * the main thread, and each step checks that the load is still current. Item writes and package
 * broadcasts also go through the worker thread: they run in the order they were queued, and each
 * table write is followed by its in-memory update.
 */
package com.model.s.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.model.s.launcher.mode.WidgetsModel;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * The launcher's data: installed apps from the package manager and desktop items from the
 * favorites table. A loader reads both on a worker thread and binds them to the launcher on the
 * main thread; changes to items are written back to the favorites table on the worker thread.
 */
public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";

    /** How many workspace items one bind call gets. */
    private static final int ITEMS_CHUNK = 6;

    /**
     * One worker thread serves every model instance, so loads, table writes and package changes
     * run one at a time in the order they were posted.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Started in the static initializer because getLooper returns null for a HandlerThread
        // that has not started, and the handler below needs its looper.
        sWorkerThread.start();
    }
    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    // The desktop items as loaded and changed since; guarded by sBgLock.
    static final Object sBgLock = new Object();
    /** Every desktop, dock and folder item by id. */
    static final HashMap<Long, ItemInfo> sBgItemsIdMap = new HashMap<>();
    /** Icons and folders on the desktop and in the dock (not folder contents, not widgets). */
    static final ArrayList<ItemInfo> sBgWorkspaceItems = new ArrayList<>();
    /**
     * Both system app widgets and the launcher's own widgets go here; they are never put in
     * sBgWorkspaceItems.
     */
    static final ArrayList<LauncherAppWidgetInfo> sBgAppWidgets = new ArrayList<>();
    /**
     * Folders by id, filled both from folder rows and from rows of icons inside them, so a folder
     * can exist before its own row is read.
     */
    static final HashMap<Long, FolderInfo> sBgFolders = new HashMap<>();
    /** Desktop page ids in order. */
    static final ArrayList<Long> sBgWorkspaceScreens = new ArrayList<>();

    /**
     * Supplies the context for each load and the device profile used to place default items.
     */
    final LauncherAppState mApp;
    /**
     * Guards mCallbacks, mLoaderTask and each task's mStopped flag.
     */
    final Object mLock = new Object();
    /** Runs binding steps on the main thread. */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so the model does not keep the launcher alive; it holds null until
     * initialize runs, and startLoader does nothing while it does.
     */
    WeakReference<Callbacks> mCallbacks = new WeakReference<>(null);
    /**
     * The current load, or null; it is cleared by stopLoaderLocked, or by the task itself when it
     * ends while still current.
     */
    LoaderTask mLoaderTask;

    /**
     * The launcher activities, rewritten on the worker thread by loadAllApps and the package
     * handlers.
     */
    public final AllAppsList mBgAllAppsList;
    public final IconCache mIconCache;

    /** What the launcher shows of the model; the model calls it on the main thread. */
    public interface Callbacks {
        /**
         * The first call each load posts to the main thread.
         */
        void startBinding();

        /**
         * Gets the desktop page ids in ascending order, with duplicates removed.
         */
        void bindScreens(ArrayList<Long> orderedScreenIds);

        /** Adds desktop and dock icons and folders (folders come with their contents). */
        void bindItems(ArrayList<ItemInfo> items);

        /**
         * Called once per widget, after all item chunks have been bound.
         */
        void bindAppWidget(LauncherAppWidgetInfo item);

        /**
         * The last call of the desktop binding.
         */
        void finishBindingItems(boolean upgradePath);

        /** Replaces the drawer's apps. */
        void bindAllApplications(ArrayList<AppInfo> apps);

        /** Removes the items of whole packages and of single removed apps. */
        void bindComponentsRemoved(ArrayList<String> packageNames, ArrayList<AppInfo> appInfos);

        /**
         * Posted after the drawer's apps are bound, with the installed widget providers.
         */
        void bindWidgetsModel(WidgetsModel model);
    }

    /** Picks items by the component they start; parent is the folder holding the item, or null. */
    public interface ItemInfoFilter {
        /**
         * cn is the launch intent's component for icons and the provider for widgets; returning
         * true picks info.
         */
        boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName cn);
    }

    LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
        mBgAllAppsList = new AllAppsList();
    }

    /** Sets the launcher the loader binds to. */
    public void initialize(Callbacks callbacks) {
        // Written under mLock so startLoader and tryGetCallbacks read the current launcher.
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    /** Loads apps and desktop items and binds them; a running load is stopped first. */
    public void startLoader() {
        // Stopping first marks the old task, so any binding steps it still has queued on the main
        // thread find mStopped set and skip.
        synchronized (mLock) {
            if (mCallbacks.get() != null) {
                stopLoaderLocked();
                mLoaderTask = new LoaderTask(mApp.getContext());
                // The new task runs after any writes already queued on the worker thread, so it
                // reads a table that includes them.
                sWorker.post(mLoaderTask);
            }
        }
    }

    public void stopLoader() {
        synchronized (mLock) {
            stopLoaderLocked();
        }
    }

    /**
     * Callers hold mLock. A running task is not interrupted; only its later binding steps are
     * cancelled.
     */
    private void stopLoaderLocked() {
        if (mLoaderTask != null) {
            mLoaderTask.stopLocked();
            mLoaderTask = null;
        }
    }

    /** Runs r on the model's worker thread: now when already there, else queued. */
    static void runOnWorkerThread(Runnable r) {
        // Compares the worker's thread id with the calling thread's id. Calls made on the worker
        // itself, such as the deletes in removePackage or the inserts in addDefaultItems, finish
        // before the caller continues.
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            sWorker.post(r);
        }
    }

    // ---- Favorites table writes ----

    /** Gives the item a new id and writes it to the favorites table at the given place. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container,
            long screenId, int cellX, int cellY) {
        // The place is set on the caller's thread, so the caller sees it at once, before the
        // insert runs.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // The id is taken now rather than on the worker, so the caller can use item.id right away.
        item.id = LauncherAppState.getLauncherProvider().getNextNewItemId();
        ContentValues values = new ContentValues();
        // The item fills in its own columns; a widget adds its widget id, its flattened provider
        // and its title.
        item.onAddToDatabase(values);
        // Put after onAddToDatabase so the row carries the id just taken.
        values.put(LauncherSettings.Favorites._ID, item.id);
        ContentResolver cr = context.getContentResolver();
        // The in-memory lists change only after the insert, and both run on the worker thread,
        // behind earlier queued writes.
        runOnWorkerThread(() -> {
            cr.insert(LauncherSettings.Favorites.CONTENT_URI, values);
            synchronized (sBgLock) {
                addToBgLocked(item);
            }
        });
    }

    /** Rewrites the item's whole favorites row from the item. */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        // Writes every column the item produces rather than only its place, and updates the row
        // found by the item's id.
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        updateItemInDatabaseHelper(context, values, item);
    }

    /** Moves one item and writes its new place. */
    public static void moveItemInDatabase(Context context, ItemInfo item, long container,
            long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // Only the place and span columns are written; title, intent and other columns keep their
        // table values.
        updateItemInDatabaseHelper(context, placeValues(item), item);
    }

    /**
     * Writes the places of several items of one page in a single batch; the items already hold
     * their new cells.
     */
    public static void moveItemsInDatabase(Context context, ArrayList<ItemInfo> items,
            long container, long screenId) {
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (ItemInfo item : items) {
            item.container = container;
            item.screenId = screenId;
            // Cleared here because this batch writes the item's place.
            item.requiresDbUpdate = false;
            // cellX and cellY are taken as the caller left them; only container and page are set
            // in this loop.
            valuesList.add(placeValues(item));
        }
        updateItemsInDatabaseHelper(context, valuesList, items);
    }

    /**
     * Six columns: container, page, cell and span.
     */
    private static ContentValues placeValues(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.CONTAINER, item.container);
        values.put(LauncherSettings.Favorites.SCREEN, item.screenId);
        values.put(LauncherSettings.Favorites.CELLX, item.cellX);
        values.put(LauncherSettings.Favorites.CELLY, item.cellY);
        values.put(LauncherSettings.Favorites.SPANX, item.spanX);
        values.put(LauncherSettings.Favorites.SPANY, item.spanY);
        return values;
    }

    static void updateItemInDatabaseHelper(Context context, ContentValues values, ItemInfo item) {
        long itemId = item.id;
        Uri uri = LauncherSettings.Favorites.getContentUri(itemId, false);
        ContentResolver cr = context.getContentResolver();
        // The trace is taken on the caller's thread, since one taken on the worker would show only
        // worker frames; it travels with the update so a warning can name the caller.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        runOnWorkerThread(new LauncherModelUpdateItemRunnable(itemId, values, cr, uri, item,
                stackTrace));
    }

    static void updateItemsInDatabaseHelper(Context context, ArrayList<ContentValues> valuesList,
            ArrayList<ItemInfo> items) {
        ContentResolver cr = context.getContentResolver();
        // Taken here for the same reason as in updateItemInDatabaseHelper.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        runOnWorkerThread(new LauncherModelBatchUpdateRunnable(items, valuesList, stackTrace, cr));
    }

    /** Deletes the items' rows, and the rows of the icons inside deleted folders. */
    public static void deleteItemsFromDatabase(Context context, Collection<ItemInfo> items) {
        ContentResolver cr = context.getContentResolver();
        // Copied on the caller's thread, so later changes to the caller's collection do not change
        // what gets deleted.
        ArrayList<ItemInfo> toDelete = new ArrayList<>(items);
        runOnWorkerThread(() -> {
            for (ItemInfo item : toDelete) {
                cr.delete(LauncherSettings.Favorites.getContentUri(item.id, false), null, null);
                if (item instanceof FolderInfo) {
                    // A folder's contents are the rows whose container column holds the folder's
                    // id; removeFromBgLocked drops the same contents from the id map.
                    cr.delete(LauncherSettings.Favorites.CONTENT_URI,
                            LauncherSettings.Favorites.CONTAINER + "=?",
                            new String[] {String.valueOf(item.id)});
                }
                // The lock is taken once per item, so readers can run between deletions.
                synchronized (sBgLock) {
                    removeFromBgLocked(item);
                }
            }
        });
    }

    /**
     * Brings the in-memory lists in line with an item just written: an item object that replaces
     * the model's object of the same id takes its place, and the item is listed as a desktop or
     * dock item exactly when its container says so.
     */
    static void updateItemArrays(ItemInfo item, long itemId, StackTraceElement[] stackTrace) {
        synchronized (sBgLock) {
            ItemInfo modelItem = sBgItemsIdMap.get(itemId);
            // For an id the model does not know, it logs a warning with the caller's trace and
            // then still lists the item below.
            if (modelItem == null) {
                Throwable caller = new Throwable("update of item " + itemId + " unknown to the model");
                caller.setStackTrace(stackTrace);
                Log.w(TAG, item.toString(), caller);
            } else if (modelItem != item) {
                int index = sBgWorkspaceItems.indexOf(modelItem);
                if (index >= 0) {
                    sBgWorkspaceItems.set(index, item);
                }
                // The folder is looked up by the old object's container. For example, if folder 7
                // holds icon A with id 12 and a new object B with id 12 arrives, B takes A's
                // position in folder 7.
                FolderInfo oldFolder = sBgFolders.get(modelItem.container);
                if (oldFolder != null && item instanceof ShortcutInfo) {
                    int pos = oldFolder.contents.indexOf(modelItem);
                    if (pos >= 0) {
                        oldFolder.contents.set(pos, (ShortcutInfo) item);
                    }
                }
            }
            sBgItemsIdMap.put(itemId, item);
            boolean onWorkspace = item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT;
            // Widgets stay in the id map only here; their own list is not changed.
            if (item instanceof LauncherAppWidgetInfo) {
                return;
            }
            // An icon moved from a folder to the desktop (container -100) is added to the list;
            // one moved into a folder is removed from it.
            if (onWorkspace) {
                // The contains check keeps an item that is already listed from being added twice.
                if (!sBgWorkspaceItems.contains(item)) {
                    sBgWorkspaceItems.add(item);
                }
            } else {
                sBgWorkspaceItems.remove(item);
            }
        }
    }

    /**
     * Callers hold sBgLock. A widget goes only to the id map and the widget list. A folder is
     * listed both as a folder and, when it sits on the desktop or dock, as a workspace item. An
     * icon inside a folder goes only to the id map.
     */
    private static void addToBgLocked(ItemInfo item) {
        sBgItemsIdMap.put(item.id, item);
        if (item instanceof LauncherAppWidgetInfo) {
            sBgAppWidgets.add((LauncherAppWidgetInfo) item);
            return;
        }
        if (item instanceof FolderInfo) {
            sBgFolders.put(item.id, (FolderInfo) item);
        }
        if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            sBgWorkspaceItems.add(item);
        }
    }

    /**
     * Callers hold sBgLock. Removing an item a list does not hold changes nothing, so one path
     * serves every type.
     */
    private static void removeFromBgLocked(ItemInfo item) {
        sBgItemsIdMap.remove(item.id);
        sBgWorkspaceItems.remove(item);
        if (item instanceof LauncherAppWidgetInfo) {
            sBgAppWidgets.remove(item);
        }
        if (item instanceof FolderInfo) {
            sBgFolders.remove(item.id);
            // Matches the table delete of the folder's rows.
            for (ShortcutInfo content : ((FolderInfo) item).contents) {
                sBgItemsIdMap.remove(content.id);
            }
        }
    }

    // ---- Finding items ----

    /** The items, folder contents included, whose component the filter picks. */
    static HashSet<ItemInfo> filterItemInfos(Collection<ItemInfo> infos, ItemInfoFilter filter) {
        // A HashSet, because callers pass the id map's values, which hold folder contents both on
        // their own and inside their folder, and the same icon can be picked twice.
        HashSet<ItemInfo> filtered = new HashSet<>();
        for (ItemInfo info : infos) {
            if (info instanceof ShortcutInfo) {
                ComponentName cn = ((ShortcutInfo) info).intent != null
                        ? ((ShortcutInfo) info).intent.getComponent() : null;
                // Icons with no intent, or an intent with no component, are never picked.
                if (cn != null && filter.filterItem(null, info, cn)) {
                    filtered.add(info);
                }
            } else if (info instanceof FolderInfo) {
                for (ShortcutInfo content : ((FolderInfo) info).contents) {
                    ComponentName cn = content.intent != null ? content.intent.getComponent() : null;
                    // Folder contents are tested with their folder as the parent.
                    if (cn != null && filter.filterItem(info, content, cn)) {
                        filtered.add(content);
                    }
                }
            } else if (info instanceof LauncherAppWidgetInfo) {
                // Widgets are matched by provider; the launcher's own widgets have a null provider
                // and are never picked.
                ComponentName cn = ((LauncherAppWidgetInfo) info).providerName;
                if (cn != null && filter.filterItem(null, info, cn)) {
                    filtered.add(info);
                }
            }
        }
        return filtered;
    }

    /** Desktop, dock and folder items of a package. */
    ArrayList<ItemInfo> getItemsByPackageName(String packageName) {
        synchronized (sBgLock) {
            // The result is copied while the lock is held, so the caller can use it after the lock
            // is released.
            return new ArrayList<>(filterItemInfos(sBgItemsIdMap.values(),
                    new LauncherModelPackageFilter(this, packageName)));
        }
    }

    /** Desktop, dock and folder items that start the given activity. */
    ArrayList<ItemInfo> getItemInfoForComponentName(ComponentName componentName) {
        synchronized (sBgLock) {
            return new ArrayList<>(filterItemInfos(sBgItemsIdMap.values(),
                    new LauncherModelComponentFilter(this, componentName)));
        }
    }

    // ---- App installs, updates and removals ----

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Package broadcasts carry a package URI, so for "package:com.example.app" this gives
        // "com.example.app"; an intent without data, or with an empty name, is ignored.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // A removal flagged as replacing is skipped, because the ADDED broadcast that follows
            // an update reloads the package through updatePackage, and its desktop items survive.
            if (!replacing) {
                runOnWorkerThread(() -> removePackage(context, packageName));
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            // Any other action is ignored.
            runOnWorkerThread(() -> updatePackage(context, packageName));
        }
    }

    /** Drops a removed package's apps and its desktop items. */
    private void removePackage(Context context, String packageName) {
        // Runs on the worker thread, so deleteItemsFromDatabase below deletes at once instead of
        // queueing.
        mIconCache.removePackage(packageName);
        ArrayList<AppInfo> removedApps = mBgAllAppsList.removePackage(packageName);
        // Every item of the package is found under sBgLock, then its rows and in-memory entries
        // are removed.
        deleteItemsFromDatabase(context, getItemsByPackageName(packageName));
        ArrayList<String> packageNames = new ArrayList<>();
        packageNames.add(packageName);
        bindPackageChange(packageNames, removedApps);
    }

    /**
     * Reloads the launcher activities of an installed or changed package; activities that are gone
     * lose their apps and desktop items.
     */
    private void updatePackage(Context context, String packageName) {
        mIconCache.removePackage(packageName);
        // The old apps are kept to find the activities the package no longer has.
        ArrayList<AppInfo> oldApps = mBgAllAppsList.removePackage(packageName);
        // setPackage limits the query to this package's launcher activities.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName);
        HashSet<ComponentName> present = new HashSet<>();
        for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(mainIntent, 0)) {
            AppInfo app = new AppInfo(ri, mIconCache);
            present.add(app.componentName);
            mBgAllAppsList.add(app);
        }
        ArrayList<AppInfo> removedApps = new ArrayList<>();
        // For example, if the package had activities A and B and only A resolves now, B's app is
        // reported removed and its desktop items are deleted, while A is added back above.
        for (AppInfo old : oldApps) {
            if (!present.contains(old.componentName)) {
                removedApps.add(old);
                deleteItemsFromDatabase(context, getItemInfoForComponentName(old.componentName));
            }
        }
        // The package list stays empty because the package itself is still installed.
        bindPackageChange(new ArrayList<>(), removedApps);
    }

    private void bindPackageChange(ArrayList<String> removedPackages, ArrayList<AppInfo> removedApps) {
        // Captured on the worker thread; the posted step does nothing if the launcher has gone or
        // been replaced by the time it runs.
        Callbacks oldCallbacks = mCallbacks.get();
        // Sorted and copied on the worker thread, so the main thread never reads mBgAllAppsList
        // while the worker changes it.
        ArrayList<AppInfo> apps = sortedApps();
        mHandler.post(() -> {
            Callbacks callbacks = mCallbacks.get();
            if (callbacks == null || callbacks != oldCallbacks) {
                return;
            }
            // Removals are bound only when there are any; the app list is rebound either way.
            if (!removedPackages.isEmpty() || !removedApps.isEmpty()) {
                callbacks.bindComponentsRemoved(removedPackages, removedApps);
            }
            callbacks.bindAllApplications(apps);
        });
    }

    /** A copy of all apps sorted by label. */
    private ArrayList<AppInfo> sortedApps() {
        ArrayList<AppInfo> apps = new ArrayList<>(mBgAllAppsList.data);
        // Case-insensitive by label, so "apple" sorts before "Banana"; a null title compares as
        // the text "null".
        Collections.sort(apps, (a, b) -> String.valueOf(a.title)
                .compareToIgnoreCase(String.valueOf(b.title)));
        return apps;
    }

    /**
     * Loads apps, desktop items and widgets on the worker thread and binds them to the callbacks
     * that were current when it started.
     */
    class LoaderTask implements Runnable {
        final Context mContext;
        /** True from the start of the desktop load until its binding finished. */
        boolean mIsLoadingAndBindingWorkspace;
        /**
         * Read and written only under mLock.
         */
        private boolean mStopped;

        LoaderTask(Context context) {
            mContext = context;
        }

        public void run() {
            Callbacks oldCallbacks;
            synchronized (mLock) {
                // A task stopped before the worker reached it does no work at all.
                if (mStopped) {
                    return;
                }
                oldCallbacks = mCallbacks.get();
            }
            mIsLoadingAndBindingWorkspace = true;
            // Apps are loaded first because addDefaultItems, reached from loadWorkspace, places
            // icons from the app list.
            loadAllApps();
            loadWorkspace();
            // The binding methods only post to the main thread, where desktop, drawer and widget
            // steps then run in that order.
            bindWorkspace(oldCallbacks);
            bindAllApps(oldCallbacks);
            bindWidgets(oldCallbacks);
            synchronized (mLock) {
                // Cleared only if no newer task has replaced this one.
                if (mLoaderTask == this) {
                    mLoaderTask = null;
                }
            }
        }

        /**
         * Callers hold mLock.
         */
        void stopLocked() {
            mStopped = true;
        }

        /**
         * The model's callbacks if they are still the ones this load binds to and the load was
         * not stopped; otherwise null.
         */
        Callbacks tryGetCallbacks(Callbacks oldCallbacks) {
            synchronized (mLock) {
                if (mStopped) {
                    return null;
                }
                Callbacks callbacks = mCallbacks.get();
                // For example, if the launcher was recreated after the load began, mCallbacks
                // holds the new object, so it differs from oldCallbacks and the old load binds
                // nothing.
                if (callbacks != oldCallbacks || callbacks == null) {
                    return null;
                }
                return callbacks;
            }
        }

        /** Reads every launcher activity from the package manager. */
        private void loadAllApps() {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(mainIntent, 0);
            // Cleared only after the query returns, then refilled from it.
            mBgAllAppsList.clear();
            for (ResolveInfo ri : activities) {
                mBgAllAppsList.add(new AppInfo(ri, mIconCache));
            }
        }

        /** Reads the favorites table into the in-memory lists. */
        private void loadWorkspace() {
            LauncherProvider provider = LauncherAppState.getLauncherProvider();
            if (provider.clearEmptyDatabaseCreated()) {
                // The default rows are inserted right away, because this runs on the worker
                // thread, so the query below reads them.
                addDefaultItems();
            }
            ContentResolver cr = mContext.getContentResolver();
            PackageManager pm = mContext.getPackageManager();
            // Ids of rows to delete, deleted after the lock is released and the cursor closed.
            ArrayList<Long> missingItems = new ArrayList<>();
            // A TreeSet sorts page ids in ascending order and drops duplicates.
            TreeSet<Long> screens = new TreeSet<>();
            synchronized (sBgLock) {
                // Every list is emptied before the table is reread, so items deleted since the
                // last load do not linger.
                sBgItemsIdMap.clear();
                sBgWorkspaceItems.clear();
                sBgAppWidgets.clear();
                sBgFolders.clear();
                sBgWorkspaceScreens.clear();
                try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null,
                        null)) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column.
                    int idIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID);
                    int titleIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE);
                    int intentIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT);
                    int containerIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER);
                    int screenIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN);
                    int cellXIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX);
                    int cellYIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY);
                    int spanXIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX);
                    int spanYIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY);
                    int itemTypeIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE);
                    int appWidgetIdIndex =
                            c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID);
                    int providerIndex =
                            c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_PROVIDER);
                    while (c.moveToNext()) {
                        int itemType = c.getInt(itemTypeIndex);
                        ItemInfo item;
                        if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                                || itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT) {
                            Intent intent;
                            try {
                                intent = Intent.parseUri(c.getString(intentIndex), 0);
                            } catch (URISyntaxException | NullPointerException e) {
                                missingItems.add(c.getLong(idIndex));
                                continue;
                            }
                            // Only app entries are checked against the package manager; other
                            // shortcuts are kept even if nothing resolves their intent.
                            if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                                    && pm.resolveActivity(intent, 0) == null) {
                                // The app is no longer installed.
                                missingItems.add(c.getLong(idIndex));
                                continue;
                            }
                            ShortcutInfo shortcut = new ShortcutInfo();
                            shortcut.intent = intent;
                            item = shortcut;
                        } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER) {
                            // Reuses a folder already made for its contents, so icons read earlier
                            // stay with it.
                            item = findOrMakeFolder(c.getLong(idIndex));
                        } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET
                                || itemType == LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET) {
                            String providerName = c.getString(providerIndex);
                            item = new LauncherAppWidgetInfo(c.getInt(appWidgetIdIndex),
                                    providerName != null ? ComponentName.unflattenFromString(providerName)
                                            : null);
                        } else {
                            continue;
                        }
                        item.id = c.getLong(idIndex);
                        // Overwrites the constructor's type, so launcher-widget rows keep their
                        // own type.
                        item.itemType = itemType;
                        item.title = c.getString(titleIndex);
                        item.container = c.getLong(containerIndex);
                        item.screenId = c.getLong(screenIndex);
                        item.cellX = c.getInt(cellXIndex);
                        item.cellY = c.getInt(cellYIndex);
                        item.spanX = c.getInt(spanXIndex);
                        item.spanY = c.getInt(spanYIndex);

                        sBgItemsIdMap.put(item.id, item);
                        if (item instanceof LauncherAppWidgetInfo) {
                            sBgAppWidgets.add((LauncherAppWidgetInfo) item);
                        } else if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                                || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                            sBgWorkspaceItems.add(item);
                        } else if (item instanceof ShortcutInfo) {
                            findOrMakeFolder(item.container).add((ShortcutInfo) item);
                        }
                        // Only desktop items add pages; dock items do not.
                        if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                            screens.add(item.screenId);
                        }
                    }
                }
                if (screens.isEmpty()) {
                    // An empty desktop still gets page 0.
                    screens.add(0L);
                }
                sBgWorkspaceScreens.addAll(screens);
            }
            for (long id : missingItems) {
                cr.delete(LauncherSettings.Favorites.getContentUri(id, false), null, null);
            }
        }

        /** The folder of the given id, made and listed on first mention. */
        private FolderInfo findOrMakeFolder(long id) {
            // Callers hold sBgLock. A folder made here has only its id until its own row is read.
            FolderInfo folder = sBgFolders.get(id);
            if (folder == null) {
                folder = new FolderInfo();
                folder.id = id;
                sBgFolders.put(id, folder);
            }
            return folder;
        }

        /** Fills the first desktop page with apps in label order when the table is new. */
        private void addDefaultItems() {
            DeviceProfile grid = mApp.getDeviceProfile();
            ArrayList<AppInfo> apps = sortedApps();
            // Capped at one page's cells. For example, 30 apps on a 4 by 5 grid give 20 icons, and
            // icon 6 goes to cellX 2, cellY 1.
            int count = Math.min(apps.size(), grid.numColumns * grid.numRows);
            for (int i = 0; i < count; i++) {
                ShortcutInfo shortcut = new ShortcutInfo(apps.get(i));
                addItemToDatabase(mContext, shortcut, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                        0, i % grid.numColumns, i / grid.numColumns);
            }
        }

        /** Posts the desktop binding: start, pages, items in chunks, widgets, finish. */
        private void bindWorkspace(Callbacks oldCallbacks) {
            ArrayList<ItemInfo> workspaceItems;
            ArrayList<LauncherAppWidgetInfo> appWidgets;
            ArrayList<Long> orderedScreens;
            synchronized (sBgLock) {
                // Copied under the lock, so the posted steps do not see later worker changes.
                workspaceItems = new ArrayList<>(sBgWorkspaceItems);
                appWidgets = new ArrayList<>(sBgAppWidgets);
                orderedScreens = new ArrayList<>(sBgWorkspaceScreens);
            }
            // Dock items (-101) come before desktop items (-100).
            Collections.sort(workspaceItems, new LauncherModelLoaderTaskContainerComparator(this));

            mHandler.post(new LauncherModelLoaderTaskStartBindingRunnable(this, oldCallbacks));
            mHandler.post(new LauncherModelLoaderTaskBindScreensRunnable(this, oldCallbacks,
                    orderedScreens));
            // For example, 14 items go out as chunks of 6, 6 and 2; each chunk is a separate
            // message, so other main-thread work can run between them.
            for (int i = 0; i < workspaceItems.size(); i += ITEMS_CHUNK) {
                // Copied, because a subList stays tied to the list it came from.
                ArrayList<ItemInfo> chunk = new ArrayList<>(workspaceItems.subList(i,
                        Math.min(i + ITEMS_CHUNK, workspaceItems.size())));
                mHandler.post(() -> {
                    // Each step checks again, so stopping a load partway through skips its
                    // remaining steps.
                    Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindItems(chunk);
                    }
                });
            }
            for (LauncherAppWidgetInfo widget : appWidgets) {
                mHandler.post(() -> {
                    Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindAppWidget(widget);
                    }
                });
            }
            // The time is taken when the step is posted, not when it runs.
            mHandler.post(new LauncherModelLoaderTaskFinishBindingRunnable(this, oldCallbacks,
                    SystemClock.uptimeMillis()));
        }

        private void bindAllApps(Callbacks oldCallbacks) {
            // Sorted on the worker thread before posting, as in bindPackageChange.
            ArrayList<AppInfo> apps = sortedApps();
            mHandler.post(() -> {
                Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                if (callbacks != null) {
                    callbacks.bindAllApplications(apps);
                }
            });
        }

        /** Binds the installed widget providers. */
        private void bindWidgets(Callbacks oldCallbacks) {
            // The provider list is read on the worker thread and handed to the main thread inside
            // the widgets model.
            List<AppWidgetProviderInfo> providers =
                    AppWidgetManager.getInstance(mContext).getInstalledProviders();
            WidgetsModel widgetsModel = new WidgetsModel(new ArrayList<>(providers));
            mHandler.post(new LauncherModelBindWidgetsRunnable(LauncherModel.this, oldCallbacks,
                    widgetsModel));
        }
    }
}
