/*
 * Lets the user reorder the drawer's apps. A copy of the model's app list is sorted by title, then
 * by the saved custom order, and shown as a plain list. Each tap swaps a row with the one above
 * it, and Done writes the whole list as "package/class;" entries through SettingData before
 * finishing.
 */
package com.model.s.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.model.s.launcher.AppInfo;
import com.model.s.launcher.AppsCustomizePagedView;
import com.model.s.launcher.LauncherAppState;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Custom drawer order screen: a tapped app moves one place up; "Done" saves the order and confirms
 * custom sorting with RESULT_OK, back cancels it.
 */
public class DraggableGridViewPagerTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_sort);
        // Copied so the swaps below never touch the model's list.
        ArrayList<AppInfo> apps = new ArrayList<>(LauncherAppState.getInstance().getModel().mBgAllAppsList.data);
        Collator collator = Collator.getInstance();
        // Name order comes first, so apps missing from the saved order end up alphabetical after
        // the ordered ones.
        Collections.sort(apps, (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title)));
        AppsCustomizePagedView.sortByCustomOrder(this, apps);
        ArrayAdapter<AppInfo> adapter = new ArrayAdapter<AppInfo>(this, android.R.layout.simple_list_item_1, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view shows toString, so its text is replaced with the app's title.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).title);
                return view;
            }
        };
        ListView list = findViewById(R.id.custom_sort_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The top row has no row above it, so tapping it does nothing.
            if (position > 0) {
                Collections.swap(apps, position, position - 1);
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.custom_sort_done).setOnClickListener(v -> {
            StringBuilder order = new StringBuilder();
            for (AppInfo app : apps) {
                // Every listed app is written, including those absent from the old order, so the
                // saved order covers the full list as it was at save time.
                order.append(app.componentName.flattenToString()).append(';');
            }
            SettingData.setAppsCustomOrder(this, order.toString());
            setResult(RESULT_OK);
            finish();
        });
    }
}
