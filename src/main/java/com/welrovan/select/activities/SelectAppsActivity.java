/*
 * Shows every launchable activity in a list sorted by label, each row with a check box, and
 * returns the checked ones to the caller. startSelectAppsForResult packs the preselection and
 * options into the intent, and onCreate reads them back into fields. Each row tap runs toggle on
 * the shared mSelected list and redraws the rows, and the done button hands that same list to
 * onDone. The adapter reads mApps and mSelected directly, so a row's check box is recomputed from
 * mSelected each time the row is drawn.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick installed apps. The result (RESULT_OK) holds the picked activities, in the
 * order they were picked, as a ComponentName list under "extra_selected".
 */
public class SelectAppsActivity extends Activity {
    public static final String EXTRA_SELECTED = "extra_selected";
    private static final String EXTRA_TITLE = "extra_title";
    protected static final String EXTRA_SINGLE_CHOICE = "extra_single_choice";
    private static final String EXTRA_MAX_COUNT = "extra_max_count";

    /**
     * Launcher activities, filled and sorted once in onCreate; a row position is an index into
     * this list.
     */
    private final ArrayList<ResolveInfo> mApps = new ArrayList<>();
    /**
     * Picked components in pick order, starting with the caller's preselection; it is the same
     * list object that onDone receives.
     */
    private ArrayList<ComponentName> mSelected;
    private boolean mSingleChoice;
    /**
     * A value of 0 or less means no limit; in single choice mode toggle never reads it.
     */
    private int mMaxCount;

    /**
     * Opens the picker with the given apps already checked. title may be null; maxCount of 0 or
     * less means no limit.
     */
    public static void startSelectAppsForResult(Activity activity,
            ArrayList<ComponentName> selected, String title, int requestCode,
            boolean singleChoice, int maxCount) {
        Intent intent = new Intent(activity, SelectAppsActivity.class);
        // A null preselection becomes an empty list, so the picker starts with nothing checked.
        intent.putParcelableArrayListExtra(EXTRA_SELECTED,
                selected != null ? selected : new ArrayList<ComponentName>());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SINGLE_CHOICE, singleChoice);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_apps_activity);
        Intent intent = getIntent();
        // Null when the activity is started without startSelectAppsForResult, hence the empty-list
        // fallback.
        mSelected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (mSelected == null) {
            mSelected = new ArrayList<>();
        }
        mSingleChoice = intent.getBooleanExtra(EXTRA_SINGLE_CHOICE, false);
        mMaxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }

        final PackageManager pm = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcherIntent, 0);
        mApps.addAll(apps);
        // Case-insensitive label order, for example "camera" before "Clock"; loadLabel runs again
        // on every comparison.
        Collections.sort(mApps, (a, b) -> String.valueOf(a.loadLabel(pm))
                .compareToIgnoreCase(String.valueOf(b.loadLabel(pm))));

        final AppsAdapter adapter = new AppsAdapter();
        ListView list = (ListView) findViewById(R.id.select_apps_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mApps because the adapter's rows map to it one to one.
            toggle(componentOf(mApps.get(position)));
            // Redraws every visible row, because in single choice mode one tap can also uncheck a
            // different row.
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.select_apps_done).setOnClickListener(v -> onDone(mSelected));
    }

    /** Returns the picked apps to the caller and closes; choosers that keep them otherwise override it. */
    protected void onDone(ArrayList<ComponentName> selected) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED, selected));
        finish();
    }

    private void toggle(ComponentName component) {
        // A checked app is always unchecked first. In single choice mode a second tap on the
        // picked app therefore leaves nothing picked, and at the limit an app can still be
        // removed.
        if (mSelected.contains(component)) {
            mSelected.remove(component);
        } else if (mSingleChoice) {
            mSelected.clear();
            mSelected.add(component);
        } else if (mMaxCount > 0 && mSelected.size() >= mMaxCount) {
            Toast.makeText(this, getString(R.string.select_apps_max, mMaxCount),
                    Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(component);
        }
    }

    private static ComponentName componentOf(ResolveInfo info) {
        // ComponentName equality compares package and class, which is what contains and remove
        // rely on to match a row to a pick.
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** One row per installed app: icon, label and a check box. */
    private class AppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public Object getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, since the list is not reordered after onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one; icon, label and check state are
            // all set below, so nothing from the row's previous app remains.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.select_apps_item, parent, false);
            ResolveInfo info = mApps.get(position);
            PackageManager pm = getPackageManager();
            ((ImageView) view.findViewById(R.id.select_app_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) view.findViewById(R.id.select_app_label)).setText(info.loadLabel(pm));
            ((CheckBox) view.findViewById(R.id.select_app_check))
                    .setChecked(mSelected.contains(componentOf(info)));
            return view;
        }
    }
}
