/*
 * A card for picking one app from a list. It stacks a title, a weighted list of app rows and a
 * "set as default" checkbox, and its adapter reads the apps from the view's own copy, which
 * setApps refreshes. A tap is reported to the caller's listener as a position in that copy, and
 * the caller reads isSetDefault to learn whether the box was ticked.
 */
package com.model.s.launcher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.s.launcher.AppInfo;
import com.model.s10.launcher.R;

import java.util.ArrayList;

/**
 * Card shown over the desktop that lists the apps able to open an icon; its "set as default"
 * box decides whether the icon is rebound to the chosen app.
 */
public class ChooseAppsLayout extends LinearLayout {
    private final ListView mList;
    private final CheckBox mSetDefault;
    /**
     * Backing store for AppsAdapter; positions passed to the click listener index into this list.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();

    public ChooseAppsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Sizes are given in dp and scaled by density; at density 2 the 16dp padding is 32px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        setBackground(background);
        // Being clickable, the card consumes touches on its empty areas, so they do not fall
        // through to views behind it.
        setClickable(true);

        TextView title = new TextView(context);
        title.setText(R.string.choose_app_title);
        title.setTextColor(0xDE000000);
        title.setTextSize(18);
        addView(title);

        mList = new ListView(context);
        mList.setAdapter(new AppsAdapter());
        // Zero height with weight 1 lets the list take whatever height the title and checkbox
        // leave, so the checkbox stays in view even with many apps.
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mSetDefault = new CheckBox(context);
        mSetDefault.setText(R.string.choose_app_set_default);
        mSetDefault.setTextColor(0x8A000000);
        addView(mSetDefault);
    }

    /** Lists the apps; a tap on one calls the listener with its position in the list. */
    public void setApps(ArrayList<AppInfo> apps, AdapterView.OnItemClickListener listener) {
        // The apps are copied rather than kept by reference, so later changes to the caller's list
        // do not reach the adapter until setApps is called again.
        mApps.clear();
        mApps.addAll(apps);
        ((BaseAdapter) mList.getAdapter()).notifyDataSetChanged();
        // Setting the listener after the data keeps each tap's position in line with the rows just
        // loaded.
        mList.setOnItemClickListener(listener);
    }

    public ListView getListView() {
        return mList;
    }

    public boolean isSetDefault() {
        return mSetDefault.isChecked();
    }

    /** Rows of app icon and name. */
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so any recycled TextView is reused and restyled in full.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(0xDE000000);
            // Icon-to-text gap is twice the row padding, 16dp.
            row.setCompoundDrawablePadding(pad * 2);
            AppInfo app = mApps.get(position);
            row.setText(app.title);
            if (app.iconBitmap != null) {
                BitmapDrawable icon = new BitmapDrawable(getResources(), app.iconBitmap);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // explicitly; 40dp is 120px at density 3.
                int size = (int) (40 * density);
                icon.setBounds(0, 0, size, size);
                row.setCompoundDrawables(icon, null, null, null);
            } else {
                // A recycled row may still carry another app's icon, so it is cleared when this
                // app has none.
                row.setCompoundDrawables(null, null, null, null);
            }
            return row;
        }
    }
}
