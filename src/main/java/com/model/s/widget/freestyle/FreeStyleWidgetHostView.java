/*
 * Renders one widget on the launcher by reading that widget's settings from storage into a shape
 * adapter shown by an inflated ShapeView. bindWidget picks the adapter from the stored pattern
 * only, with no intent fallback. Until a pattern is saved, the adapter stays null and refresh does
 * nothing. setSelectedApps stores a new app list and then either retries the bind or refreshes.
 * refresh re-reads every stored value on each call, so changes from the settings screen show up
 * when it runs again.
 */
package com.model.s.widget.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;

import com.model.s.launcher.LauncherKKWidgetHostView;
import com.model.s.launcher.util.MultiUserUtil;
import com.model.widget.freestyle.util.FreeStyleAppInfo;
import com.model.widget.freestyle.util.FreeStyleStorage;
import com.model.widget.freestyle.util.ShapeView;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class FreeStyleWidgetHostView extends LauncherKKWidgetHostView {

    private ShapeView shapeView;
    private ShapeView.ShapeAdapter shapeConfig;
    private int appWidgetId;
    /**
     * Cached copies of the stored values, overwritten on every refresh.
     */
    private List<FreeStyleAppInfo> apps;
    private int layoutSize;
    private boolean appTitleEnabled;
    private int appCount;
    public FreeStyleWidgetHostView(Context context, int appWidgetIdPara) {
        super(context, null);
        bindWidget(appWidgetIdPara);
    }

    private void bindWidget(int appWidgetIdPara) {
    	LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates into this view, so shapeView comes from the freshly attached layout; a second
        // bind replaces the layout of the first.
        removeAllViews();
        inflater.inflate(R.layout.freestyle_widget_view, this, true);
        shapeView = findViewById(R.id.shape);
        appWidgetId = appWidgetIdPara;
        // Uses the same 101 and 102 mapping as the settings screen; any other value leaves
        // shapeConfig as it was, which is null on a first bind.
        final int mode = FreeStyleStorage.getSwitchPattern(getContext(), appWidgetId);
        switch (mode) {
            case 101:
                shapeConfig = MultiUserUtil.createShapeAdapter(getContext(), 0);
                break;
            case 102:
                shapeConfig = MultiUserUtil.createShapeAdapter(getContext(), 1);
                break;
            default:
                break;
        }
        if (shapeConfig == null) {
        	return;
        }
        shapeConfig.setAppWidgetId(appWidgetId);
        // Ties the adapter to this host view and sets its mode to 1.
        shapeConfig.setWidgetView(this);
        shapeConfig.setMode(1);
        shapeView.setAdapter(shapeConfig);
        refresh();
    }

    public void setSelectedApps(ArrayList<ComponentName> selected) {
        // A null list saves nothing but still rebinds or refreshes from what storage already
        // holds.
        if (selected != null) {
            ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                apps.add(new FreeStyleAppInfo(i, selected.get(i)));
            }
            FreeStyleStorage.saveSelectedApps(getContext(), appWidgetId, apps);
        }
        // A missing adapter means the first bind found no stored pattern, so the bind is tried
        // again.
        if (shapeConfig == null || shapeView == null) {
            bindWidget(appWidgetId);
        } else {
            refresh();
        }
    }

    public void refresh() {
        if (shapeConfig == null || shapeView == null) {
            return;
        }
        // Ids of 0 or below, including the -1 default, never read storage.
        if (appWidgetId <= 0) {
            return;
        }

        appCount = FreeStyleStorage.getAppsCount(getContext(), appWidgetId);
        appTitleEnabled = FreeStyleStorage.isTitleEnabled(getContext(), appWidgetId);
        apps = FreeStyleStorage.loadSelectedApps(getContext(), appWidgetId);
        layoutSize = FreeStyleStorage.getLayoutSize(getContext(), appWidgetId);

        shapeConfig.setItemCount(appCount);
        shapeConfig.setApps(apps);
        shapeConfig.setShowTitle(appTitleEnabled);

        // A stored size of 70 gives a ratio of 0.70; the items are rebuilt before the redraw so
        // the new count, apps and titles are drawn.
        shapeView.setRatio(layoutSize / 100.0f);

        shapeView.populateItems();
        shapeView.invalidate();
    }
}
