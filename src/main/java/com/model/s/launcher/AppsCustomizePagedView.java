/*
 * Keeps its own copy of the drawer apps and rebuilds its single child view from it on every
 * setApps call and whenever the sort mode or custom order preference changes. refreshAppsView
 * first sorts by title with the locale collator, then applies the saved mode. Install-time mode
 * swaps in a sectioned ListView grouped by install age, and colour mode filters and groups apps by
 * each icon's average colour. Every mode fills one vertical grid page, except install-time mode
 * when the context is a Launcher. A tap on a grid icon comes back to onClick, which starts the
 * app.
 */
package com.model.s.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer's app pane. It shows the apps in the saved sort mode: by name (0), in install-time
 * categories (1), in the saved custom order (3), or by icon color (5), limited to the color picked
 * on the color bar. It is rebuilt whenever the sort mode or the custom order is saved.
 */
public class AppsCustomizePagedView extends FrameLayout implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, View.OnKeyListener {

    /**
     * Sort mode values as returned by SettingData.getAppsSort; any other value falls through to
     * the plain name-ordered grid.
     */
    static final int SORT_INSTALL_TIME = 1;
    static final int SORT_CUSTOM = 3;
    static final int SORT_COLOR = 5;

    /**
     * One day in milliseconds (86,400,000), used for the install-age bands.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Reset to 0 on every rebuild.
     */
    int mCurrentPage;
    IconCache mIconCache;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /**
     * Changes to any key other than these two are ignored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mSortListener = (prefs, key) -> {
        if ("pref_apps_sort_new_second".equals(key) || SettingData.KEY_APPS_CUSTOM_ORDER.equals(key)) {
            refreshAppsView();
        }
    };

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconCache = LauncherAppState.getInstance().getIconCache();
        // Held weakly by the preferences, so it goes with this pane.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(mSortListener);
    }

    /** Replaces the drawer's apps and rebuilds the pane. */
    public void setApps(ArrayList<AppInfo> apps) {
        // Copied so that later changes to the caller's list do not affect the pane.
        mApps.clear();
        mApps.addAll(apps);
        refreshAppsView();
    }

    /** The drawer's apps. */
    public ArrayList<AppInfo> getApps() {
        // Returns the live list rather than a copy; changes made through it show only at the next
        // refresh.
        return mApps;
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    /** Rebuilds the pane for the saved sort mode and the color picked on the color bar. */
    public void refreshAppsView() {
        // Cleared first because each rebuild adds exactly one child view.
        removeAllViews();
        mCurrentPage = 0;
        int sort = SettingData.getAppsSort(getContext());
        ArrayList<AppInfo> apps = new ArrayList<>(mApps);
        Collator collator = Collator.getInstance();
        // Title order is the base for every mode, and the later sorts are stable, so ties keep
        // name order.
        Collections.sort(apps, (a, b) -> collator.compare(titleOf(a), titleOf(b)));
        if (sort == SORT_CUSTOM) {
            sortByCustomOrder(getContext(), apps);
        }
        // Install-time mode needs a Launcher for the device profile; in any other context it falls
        // through to the grid.
        if (sort == SORT_INSTALL_TIME && getContext() instanceof Launcher) {
            addView(buildCategoryList((Launcher) getContext(), apps),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        if (sort == SORT_COLOR) {
            ArrayList<AppInfo> colored = new ArrayList<>();
            for (AppInfo info : apps) {
                int group = colorGroupOf(info.iconBitmap);
                // COLOR_BAR_CHOSEN 0 keeps every app; any other value keeps only that group, e.g.
                // 3 keeps green icons.
                if (AppsCustomizeTabHost.COLOR_BAR_CHOSEN == 0
                        || AppsCustomizeTabHost.COLOR_BAR_CHOSEN == group) {
                    colored.add(info);
                }
            }
            // A stable sort by group, so apps stay alphabetical within each colour.
            Collections.sort(colored, Comparator.comparingInt((AppInfo info) -> colorGroupOf(info.iconBitmap)));
            apps = colored;
        }
        AppsCustomizeCellLayoutNVertical page = new AppsCustomizeCellLayoutNVertical(getContext());
        page.setApps(apps, this);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private ListView buildCategoryList(Launcher launcher, ArrayList<AppInfo> apps) {
        ListView list = new ListView(getContext());
        list.setDivider(null);
        CategoryAdapter adapter = new CategoryAdapter(launcher, list);
        DeviceProfile grid = launcher.getDeviceProfile();
        adapter.setCellDimensions(grid.cellWidthPx, grid.cellHeightPx, grid);
        int[] titles = {R.string.category_installed_today, R.string.category_installed_one_week,
                R.string.category_installed_one_month, R.string.category_installed_long_ago};
        ArrayList<ArrayList<ItemInfo>> groups = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            groups.add(new ArrayList<>());
        }
        // Midnight today in local time; apps installed since then land in the first band.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        PackageManager pm = getContext().getPackageManager();
        // The drawer folder holds the apps picked in the settings, saved as "package/class;".
        FolderInfo folder = new FolderInfo();
        folder.title = getResources().getString(R.string.drawer_folder_title);
        List<String> folderApps = Arrays.asList(PreferenceManager.getDefaultSharedPreferences(launcher)
                .getString("pref_drawer_folder_apps_list", "").split(";"));
        for (AppInfo info : apps) {
            // Apps in the folder list go only into the folder, never into an install-age band.
            if (folderApps.contains(info.componentName.flattenToString())) {
                folder.add(new ShortcutInfo(info));
                continue;
            }
            long installed;
            try {
                installed = pm.getPackageInfo(info.componentName.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Unknown packages count as installed at time 0, which puts them in the last band.
                installed = 0;
            }
            int group;
            // Example with now at 15:00: an app installed yesterday at 10:00 is before midnight
            // and 29 hours old, so it goes to band 1, while one installed 10 days ago goes to band
            // 2.
            if (installed >= today.getTimeInMillis()) {
                group = 0;
            } else if (now - installed < 7 * DAY_MS) {
                group = 1;
            } else if (now - installed < 30 * DAY_MS) {
                group = 2;
            } else {
                group = 3;
            }
            groups.get(group).add(info);
        }
        // The folder section is added above the four bands, and only when it holds an app; the
        // bands are added even when empty.
        if (!folder.contents.isEmpty()) {
            adapter.addCategory(folder.title.toString(), folder);
        }
        for (int i = 0; i < titles.length; i++) {
            adapter.addCategory(getResources().getString(titles[i]), groups.get(i));
        }
        // Runs after every category has been added.
        adapter.makeSections();
        list.setAdapter(adapter);
        return list;
    }

    /** Puts apps in the saved custom order; apps not in it follow, in their current order. */
    public static void sortByCustomOrder(Context context, List<AppInfo> apps) {
        // An empty saved order splits into one empty entry that matches no component, so every app
        // ranks last and the input order stays.
        List<String> order = Arrays.asList(SettingData.getAppsCustomOrder(context).split(";"));
        Collections.sort(apps, Comparator.comparingInt((AppInfo info) -> {
            int index = order.indexOf(info.componentName.flattenToString());
            // Apps absent from the saved order all rank last, and the stable sort keeps them in
            // their input order.
            return index < 0 ? Integer.MAX_VALUE : index;
        }));
    }

    private static String titleOf(AppInfo info) {
        return info.title == null ? "" : info.title.toString();
    }

    /**
     * Color bar group of an icon's average color: 1 red, 2 yellow, 3 green, 4 blue, 5 purple,
     * 6 black (dark or gray icons).
     */
    static int colorGroupOf(Bitmap icon) {
        if (icon == null) {
            return 6;
        }
        long r = 0;
        long g = 0;
        long b = 0;
        int count = 0;
        // Samples every fourth pixel in both directions, e.g. 144 of the 2304 pixels of a 48x48
        // icon.
        for (int x = 0; x < icon.getWidth(); x += 4) {
            for (int y = 0; y < icon.getHeight(); y += 4) {
                int pixel = icon.getPixel(x, y);
                // Pixels below half opacity are skipped so that transparent backgrounds do not
                // pull the average.
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return 6;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV((int) (r / count), (int) (g / count), (int) (b / count), hsv);
        // Dark averages (value under 0.2) and washed-out averages (saturation under 0.2) both
        // count as black.
        if (hsv[2] < 0.2f || hsv[1] < 0.2f) {
            return 6;
        }
        float hue = hsv[0];
        // Example: an average of (200, 40, 40) has hue 0, saturation 0.8 and value about 0.78, so
        // it is red (1); red also covers hues from 330 up.
        if (hue < 20 || hue >= 330) {
            return 1;
        } else if (hue < 70) {
            return 2;
        } else if (hue < 170) {
            return 3;
        } else if (hue < 260) {
            return 4;
        }
        return 5;
    }

    /** Starts the app of a tapped icon. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            // Only views tagged with an AppInfo start an app; other tags are ignored.
            getContext().startActivity(((AppInfo) tag).intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses to the icon's default handling; onTouch and onKey
        // below do the same.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
