/*
 * Static helpers shared by the home-screen tests. They register launchable apps in the shadow
 * package manager and write favorites rows through LauncherModel. They read rows back through the
 * content resolver, list the views on the current desktop page and run the loopers until a
 * condition holds. addRow resets process state on every call, so rows are written before
 * startLauncher.
 */
package com.model.s.launcher;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Installed apps, favorites rows and views for the home-screen tests. */
final class HomeScreenTestData {

    private HomeScreenTestData() {
    }

    /** Installs an app with a launcher activity named pkg + ".Main". */
    static ComponentName installApp(String pkg) throws PackageManager.NameNotFoundException {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The activity is added first and then given a MAIN/LAUNCHER filter, so queries for
        // launchable apps find it.
        shadowOf(pm).addActivityIfNotPresent(cn);
        shadowOf(pm).addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /** Writes a desktop item's row before the launcher starts, with no default items added. */
    static <T extends ItemInfo> T addRow(T item, long container, int cellX, int cellY) {
        LauncherTestSupport.resetProcessState();
        LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), item, container, 0,
                cellX, cellY);
        // The write is queued on the worker looper; draining it lets the row exist before return,
        // and callers may use the returned item's id, such as folder.id as the next row's
        // container.
        shadowOf(LauncherTestSupport.workerLooper()).idle();
        LauncherAppState.getLauncherProvider().clearEmptyDatabaseCreated();
        return item;
    }

    static ShortcutInfo app(ComponentName cn) {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        info.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn);
        // The package name doubles as the title, so each seeded app's row has a title.
        info.title = cn.getPackageName();
        return info;
    }

    /**
     * Copies every favorites row into its own ContentValues; try-with-resources closes the cursor
     * even on failure.
     */
    static ArrayList<ContentValues> rows() {
        ArrayList<ContentValues> rows = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Scans all rows for the id and returns null when none matches, which tests use to show a row
     * was deleted.
     */
    static ContentValues row(long id) {
        for (ContentValues row : rows()) {
            if (row.getAsLong(LauncherSettings.Favorites._ID) == id) {
                return row;
            }
        }
        return null;
    }

    /** The item views of the launcher's current desktop page. */
    static ArrayList<View> pageViews(Launcher launcher) {
        ArrayList<View> views = new ArrayList<>();
        // Only the current page's CellLayout is read, so items on other pages are not listed and
        // viewOf cannot find them.
        ViewGroup children = launcher.mWorkspace.getCurrentCellLayout().getShortcutsAndWidgets();
        for (int i = 0; i < children.getChildCount(); i++) {
            views.add(children.getChildAt(i));
        }
        return views;
    }

    static View viewOf(Launcher launcher, ComponentName cn) {
        for (View v : pageViews(launcher)) {
            // Returns the first shortcut whose intent names this component, or null.
            if (v.getTag() instanceof ShortcutInfo && cn.equals(((ShortcutInfo) v.getTag()).intent.getComponent())) {
                return v;
            }
        }
        return null;
    }

    /** Lets the launcher and its pool threads run until the condition holds (or 5 s passed). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of at most 100 rounds sleeps 50 ms of real time for pool threads, advances the main
        // looper clock by 50 ms and drains the worker looper; the final check decides the result.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            shadowOf(LauncherTestSupport.workerLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
