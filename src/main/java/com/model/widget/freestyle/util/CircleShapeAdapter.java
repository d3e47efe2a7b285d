/*
 * Lays out a freestyle widget's chosen apps evenly on a circle and builds one child view for each
 * slot for ShapeView. The host fills it through setApps, setItemCount, setMode, setShowTitle and
 * setWidgetView. ShapeView then calls getItem for each index below getItemCount and places each
 * returned view at getPosition of the view's id. getItem matches the index against the stored
 * FreeStyleAppInfo positions and the installed-app list built in the constructor; an index with no
 * stored app gets an add tile. The shared mode field picks both the item layout and the click
 * action: in mode 0 every click opens app selection, and in mode 1 an app click launches that app
 * while an add-tile click opens selection.
 */
package com.model.widget.freestyle.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media.R;

import com.welrovan.select.activities.SelectAppsActivity;
import com.model.s.launcher.AppInfo;
import com.model.s.launcher.Launcher;
import com.model.s.launcher.LauncherAppState;
import com.model.s.launcher.LauncherModel;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.widget.freestyle.FreeStyleWidgetHostView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleShapeAdapter implements ShapeView.ShapeAdapter {
    /**
     * Chosen apps, each with a slot position and a component. setApps keeps the caller's list
     * itself rather than a copy, so later changes to that list show the next time views are built.
     */
    private List<FreeStyleAppInfo> apps = new ArrayList<>();
    private Context context;
    private int itemCount;
    private int screenWidth;
    /**
     * The apps getItem can draw. An app that was chosen but is missing here gets no view at its
     * index.
     */
    private List<AppInfo> installedApps = new ArrayList();
    /**
     * Only 0 and 1 have behaviour. getItem reads it when it builds views, while the click listener
     * reads it on each click. A mode change therefore alters clicks at once but changes layouts
     * only after the items are rebuilt.
     */
    private int mode = 0;
    /**
     * canAnimate blocks a second press animation until 100 ms after release or cancel. Returns
     * false, so clicks still fire.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private boolean canAnimate = true;

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            View iconView = v.findViewById(R.id.icon);
            if (iconView != null) {
                // A press within 100 ms of the last release finds canAnimate false and gets no
                // zoom-in, though its release still plays the zoom-out.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && this.canAnimate) {
                    Animation zoomIn = AnimationUtils.loadAnimation(CircleShapeAdapter.this.context, com.model.s10.launcher.R.anim.menu_customize_icon_down);
                    // Fill-after holds the icon at its pressed end state until the zoom-out
                    // animation replaces it.
                    zoomIn.setFillAfter(true);
                    iconView.startAnimation(zoomIn);
                    this.canAnimate = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    final Animation zoomOut = AnimationUtils.loadAnimation(CircleShapeAdapter.this.context, com.model.s10.launcher.R.anim.menu_customize_icon_up);
                    zoomOut.setFillAfter(true);
                    Runnable makeClickablePD = new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            canAnimate = true;
                        }
                    };
                    // The reset is posted on the window's decor-view handler, so the context given
                    // to the constructor must be an Activity.
                    iconView.startAnimation(zoomOut);
                    ((Activity) CircleShapeAdapter.this.context).getWindow().getDecorView().getHandler().removeCallbacks(makeClickablePD);
                    ((Activity) CircleShapeAdapter.this.context).getWindow().getDecorView().getHandler().postDelayed(makeClickablePD, 100L);
                }
            }
            return false;
        }
    };
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            v.getId();
            // The mode is read at click time, so a view built in one mode acts according to the
            // current mode.
            int mode = CircleShapeAdapter.this.mode;
            if (mode != 0) {
                if (mode == 1) {
                    // getItem tags app views with their component, while add tiles carry no tag. A
                    // null tag here therefore means the add tile was clicked.
                    ComponentName componentName = (ComponentName) v.getTag();
                    if (componentName == null) {
                        // Before selection starts, the widget view is stored on the Launcher, so
                        // in this mode the context must be a Launcher. The current components are
                        // passed as the preselection and itemCount as the last argument.
                        ArrayList<ComponentName> selectedApps = new ArrayList<>();
                        for (int j = 0; j < CircleShapeAdapter.this.apps.size(); j++) {
                            selectedApps.add(CircleShapeAdapter.this.apps.get(j).componentName);
                        }
                        ((Launcher) CircleShapeAdapter.this.context).freeStyleWidgetView = CircleShapeAdapter.this.widgetView;
                        SelectAppsActivity.startSelectAppsForResult((Activity) CircleShapeAdapter.this.context, selectedApps, null, 4001, false, CircleShapeAdapter.this.itemCount);
                        return;
                    }
                    // Starts the tagged component's MAIN activity in a new task. Any exception,
                    // such as no matching activity, is swallowed and the click does nothing.
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.MAIN");
                    intent.setComponent(componentName);
                    try {
                        CircleShapeAdapter.this.context.startActivity(intent);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                // Clicks in modes other than 0 and 1 are ignored.
                return;
            }
            // In mode 0, every click, on an app or on the add tile, reopens selection with the
            // current components.
            ArrayList<ComponentName> selectedApps = new ArrayList<>();
            for (int j = 0; j < CircleShapeAdapter.this.apps.size(); j++) {
                selectedApps.add(CircleShapeAdapter.this.apps.get(j).componentName);
            }
            SelectAppsActivity.startSelectAppsForResult((Activity) CircleShapeAdapter.this.context, selectedApps, null, 4001, false, CircleShapeAdapter.this.itemCount);
        }
    };

    /**
     * Fills installedApps from the model's all-apps list. Only when that list is empty does it
     * fall back to every launcher activity known to PackageManager, and only that fallback applies
     * guest-mode hiding.
     */
    public CircleShapeAdapter(Context context) {
        this.showTitle = false;
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LauncherModel mModel = LauncherAppState.getInstance().getModel();
        // clone gives a separate list over the same AppInfo objects, so later changes to the
        // model's list do not reach the adapter.
        this.installedApps = (ArrayList) mModel.mBgAllAppsList.data.clone();
        if (this.installedApps.size() == 0) {
            PackageManager mPackageManager = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> apps = mPackageManager.queryIntentActivities(intent, 0);
            String hiddenApps = null;
            if (apps != null && !apps.isEmpty()) {
                if (Launcher.isGuestMode) {
                    hiddenApps = SettingData.getCommonSetHiddenAppsForGuestMode(context);
                }
                for (int i = 0; i < apps.size(); i++) {
                    ResolveInfo app = apps.get(i);
                    String getComp = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name).flattenToString();
                    // In guest mode a hidden entry is matched as the flattened component followed
                    // by ';'; for example, "pkg/pkg.Main;" inside the hidden string drops that
                    // activity. Outside guest mode hiddenApps stays null and every activity is
                    // kept.
                    if (hiddenApps == null || !hiddenApps.contains(getComp + ";")) {
                        this.installedApps.add(new AppInfo(app, mModel.mIconCache));
                    }
                }
            }
        }
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void setApps(List<FreeStyleAppInfo> apps) {
        this.apps = apps;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getSlotCount() {
        return 20;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void setItemCount(int count) {
        // itemCount bounds the indices ShapeView requests, sets the angle step in getPosition and
        // is passed to the app picker.
        this.itemCount = count;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getMaxItems() {
        return 101;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public ShapeView.CellPosition getPosition(int index) {
        // Positions are in pixels of a square one screen-width wide; ShapeView scales them to its
        // own size.
        int center = this.screenWidth / 2;
        float scale = this.context.getResources().getDisplayMetrics().density;
        // Example with screenWidth 1080: center is 540 and radius is (int)(1080 / 2.5) = 432. With
        // itemCount 4, index 0 sits at -90 degrees and gives (540, 108), and index 1 sits at 0
        // degrees and gives (972, 540).
        int radius = (int) (this.screenWidth / 2.5f);
        // 7 items are 51.43 degrees apart.
        double angle = 360.0d / this.itemCount;
        // place the items evenly on a circle, starting at the top
        double radian = ((index * angle) - 90.0d) * 0.017453292519943295d;
        double radiusValue = radius;
        double centerValue = center;
        return new ShapeView.CellPosition((int) ((Math.cos(radian) * radiusValue) + centerValue), (int) ((Math.sin(radian) * radiusValue) + centerValue));
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getColumnCount() {
        return 6;
    }

    /**
     * Returns one of three results. If a stored app has this index and is installed, it returns
     * that app's view. If the stored app is not in installedApps, it returns null. If no stored
     * app has this index, it returns an add tile. When two stored apps share an index, the first
     * in the list wins.
     */
    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public View getItem(int index) {
        // In mode 1 targetWidth comes from the icon-size dimension, and in mode 0 from the
        // add-item dimension. Any other mode leaves it 0.
        int targetWidth = 0;
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                targetWidth = this.context.getResources().getDimensionPixelSize(com.model.s10.launcher.R.dimen.app_icon_size);
            }
        } else {
            targetWidth = this.context.getResources().getDimensionPixelSize(com.model.s10.launcher.R.dimen.kk_freewidget_add_itrm_size);
        }
        Iterator<FreeStyleAppInfo> it = this.apps.iterator();
        while (true) {
            if (it.hasNext()) {
                FreeStyleAppInfo freeStyleAppInfo = it.next();
                if (freeStyleAppInfo.position == index) {
                    ComponentName componentName = freeStyleAppInfo.componentName;
                    AppInfo installedApp = null;
                    Iterator<AppInfo> it2 = this.installedApps.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        AppInfo app = it2.next();
                        if (app.componentName.equals(componentName)) {
                            installedApp = app;
                            break;
                        }
                    }
                    View view = null;
                    if (installedApp != null) {
                        // The layout is chosen by mode. Both layouts must contain an icon and a
                        // title view.
                        if (mode == 0) {
                            view = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        } else if (mode == 1) {
                            view = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                        }
                        ImageView iconView = view.findViewById(R.id.icon);
                        TextView titleView = view.findViewById(R.id.title);
                        iconView.setImageBitmap(installedApp.iconBitmap);
                        view.setOnTouchListener(this.touchListener);
                        // Only views built after setShowTitle reflect a change to it.
                        if (this.showTitle) {
                            titleView.setText(installedApp.title);
                        } else {
                            titleView.setVisibility(View.GONE);
                        }
                        // The click listener reads this tag to choose between launching an app and
                        // opening selection.
                        view.setTag(componentName);
                    }
                    // An app that is no longer installed yields null. ShapeView skips it, so that
                    // slot stays empty.
                    if (view == null) {
                        return null;
                    }
                    // The width is fixed to targetWidth, while the height wraps the layout.
                    view.setLayoutParams(new ViewGroup.LayoutParams(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setOnClickListener(this.clickListener);
                    // Using the index as the id is how ShapeView.onLayout asks getPosition where
                    // to put this view.
                    view.setId(index);
                    return view;
                }
            } else {
                // Reached only when no stored app has this index. The tile is square at
                // targetWidth and has no tag.
                View addView = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_additem, null);
                addView.setLayoutParams(new ViewGroup.LayoutParams(targetWidth, targetWidth));
                addView.setOnClickListener(this.clickListener);
                addView.setId(index);
                return addView;
            }
        }
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void removeItem(int position) {
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getSpanCount() {
        return 14;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Handed to the Launcher just before a mode-1 selection starts; it is null until setWidgetView
     * runs.
     */
    FreeStyleWidgetHostView widgetView;

    @Override
    public void setWidgetView(FreeStyleWidgetHostView widgetView) {
        this.widgetView = widgetView;
    }

    private boolean showTitle = false;

    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
