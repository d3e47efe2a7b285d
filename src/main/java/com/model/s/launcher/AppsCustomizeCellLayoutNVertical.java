/*
 * Wraps one AllAppsRecyclerView that fills the page and lays out apps in a grid whose column count
 * comes from the drawer settings, with four as the default passed in. setApps hands a copy of the
 * list to an adapter that inflates one PagedViewIcon per cell. Each icon is sized and styled from
 * the drawer settings and the launcher's label typeface, and each icon's clicks, long presses,
 * touches and keys are routed to the pane.
 */
package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s.launcher.allapps.AllAppsRecyclerView;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer page that lists the apps in a vertically scrolling grid.
 */
public class AppsCustomizeCellLayoutNVertical extends FrameLayout {

    /**
     * Default column count passed to SettingData.getDrawerGridColumns.
     */
    static final int NUM_COLUMNS = 4;

    private final AllAppsRecyclerView mRecyclerView;

    public AppsCustomizeCellLayoutNVertical(Context context) {
        this(context, null);
    }

    public AppsCustomizeCellLayoutNVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new AllAppsRecyclerView(context);
        // The column count is read only once, at construction, so a changed setting shows only on
        // pages built afterwards.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,
                SettingData.getDrawerGridColumns(context, NUM_COLUMNS)));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AllAppsRecyclerView getAppsCustomizeVerticalContainer() {
        return mRecyclerView;
    }

    /** Shows apps, in order, with the pane handling their clicks, long presses, touches and keys. */
    void setApps(List<AppInfo> apps, AppsCustomizePagedView pane) {
        // Each call builds a new adapter over a copy of the list, so later changes to the caller's
        // list do not reach the grid.
        mRecyclerView.setAdapter(new AppsAdapter(new ArrayList<>(apps), pane));
    }

    /** Binds one app icon per grid cell. */
    private static class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.IconHolder> {
        private final List<AppInfo> mApps;
        private final AppsCustomizePagedView mPane;

        AppsAdapter(List<AppInfo> apps, AppsCustomizePagedView pane) {
            mApps = apps;
            mPane = pane;
        }

        @Override
        public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            PagedViewIcon icon = (PagedViewIcon) LayoutInflater.from(context)
                    .inflate(R.layout.apps_customize_application, parent, false);
            // Scales the layout's text size by the settings factor, e.g. 14 px times 1.2 gives
            // 16.8 px.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, icon.getTextSize() * SettingData.getDrawerTextSize(context));
            if (SettingData.getDrawerDisplayLabelAsTwoLines(context)) {
                icon.setMaxLines(2);
            }
            // Applied only when the host is a Launcher with a label typeface; other hosts keep the
            // layout's font.
            if (context instanceof Launcher && ((Launcher) context).mLabelTypeface != null) {
                icon.setTypeface(((Launcher) context).mLabelTypeface);
            }
            return new IconHolder(icon);
        }

        @Override
        public void onBindViewHolder(IconHolder holder, int position) {
            PagedViewIcon icon = (PagedViewIcon) holder.itemView;
            // Inflated views are reused for other positions, so every bind sets the app and all
            // four listeners again.
            icon.applyFromApplicationInfo(mApps.get(position), true, mPane);
            icon.setOnClickListener(mPane);
            icon.setOnLongClickListener(mPane);
            icon.setOnTouchListener(mPane);
            icon.setOnKeyListener(mPane);
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }

        /** Holds one icon view. */
        static class IconHolder extends RecyclerView.ViewHolder {
            IconHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
