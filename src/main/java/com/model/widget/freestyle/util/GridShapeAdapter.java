/*
 * Places a freestyle widget's chosen apps at fixed spots taken from a table and builds one child
 * view for each slot for ShapeView. The host fills it through setApps, setItemCount, setMode,
 * setShowTitle and setWidgetView. ShapeView calls getItem for each index below getItemCount and
 * places each view at getPosition of its id. getPosition picks one of two spot tables according to
 * itemCount. The mode field decides both the item layout and whether a click opens app selection
 * or launches the tagged app; a launch that fails shows a toast.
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
import android.widget.Toast;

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

public class GridShapeAdapter implements ShapeView.ShapeAdapter {
    /**
     * Chosen apps with their slot positions. setApps stores the caller's list itself, not a copy.
     */
    private List<FreeStyleAppInfo> apps = new ArrayList<>();
    public Context context;
    /**
     * itemCount picks the spot table, bounds the indices ShapeView asks for, and is passed to the
     * app picker.
     */
    public int itemCount;
    public int screenWidth;
    private boolean showTitle = false;
    /**
     * canAnimate blocks a second press animation until 100 ms after release or cancel. Returns
     * false, so clicks still fire.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private boolean canAnimate = true;

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            // The icon is looked up inside the touched item; views without an icon, such as the
            // add tile, get no animation.
            View iconView = v.findViewById(R.id.icon);
            if (iconView != null) {
                // A press within 100 ms of the last release gets no zoom-in, but its release still
                // plays the zoom-out.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && this.canAnimate) {
                    Animation zoomIn = AnimationUtils.loadAnimation(GridShapeAdapter.this.context, com.model.s10.launcher.R.anim.menu_customize_icon_down);
                    zoomIn.setFillAfter(true);
                    iconView.startAnimation(zoomIn);
                    this.canAnimate = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    final Animation zoomOut = AnimationUtils.loadAnimation(GridShapeAdapter.this.context, com.model.s10.launcher.R.anim.menu_customize_icon_up);
                    zoomOut.setFillAfter(true);
                    Runnable makeClickablePD = new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            canAnimate = true;
                        }
                    };
                    // The reset runnable goes to the decor view's handler, so the context must be
                    // an Activity.
                    iconView.startAnimation(zoomOut);
                    ((Activity) GridShapeAdapter.this.context).getWindow().getDecorView().getHandler().removeCallbacks(makeClickablePD);
                    ((Activity) GridShapeAdapter.this.context).getWindow().getDecorView().getHandler().postDelayed(makeClickablePD, 100L);
                }
            }
            return false;
        }
    };
    /**
     * Apps that can be drawn. A chosen app missing from this list leaves its slot empty.
     */
    private List<AppInfo> installedApps = new ArrayList();
    private int mode = 0;
    /**
     * Two tables of {column, row} pairs. Table 1 has 12 entries and serves itemCount below 13;
     * table 0 has 14 entries and serves larger counts.
     */
    private int[][][] positionTable = {new int[][]{new int[]{6, 2}, new int[]{8, 1}, new int[]{10, 0}, new int[]{12, 1}, new int[]{12, 4}, new int[]{10, 6}, new int[]{8, 8}, new int[]{6, 10}, new int[]{4, 8}, new int[]{2, 6}, new int[]{0, 4}, new int[]{0, 1}, new int[]{2, 0}, new int[]{4, 1}}, new int[][]{new int[]{6, 3}, new int[]{8, 1}, new int[]{11, 2}, new int[]{12, 4}, new int[]{11, 6}, new int[]{9, 8}, new int[]{6, 10}, new int[]{3, 8}, new int[]{1, 6}, new int[]{0, 4}, new int[]{1, 2}, new int[]{4, 1}}};
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            v.getId();
            // The mode is read on each click, not when the view was built.
            int mode = GridShapeAdapter.this.mode;
            if (mode != 0) {
                if (mode == 1) {
                    // App views are tagged with their component and the add tile is not, so a null
                    // tag means the add tile.
                    ComponentName componentName = (ComponentName) v.getTag();
                    if (componentName == null) {
                        // Before selection, the host widget view is stored on the Launcher, so in
                        // mode 1 the context must be a Launcher.
                        ArrayList<ComponentName> selectedApps = new ArrayList<>();
                        for (int j = 0; j < GridShapeAdapter.this.apps.size(); j++) {
                            selectedApps.add(GridShapeAdapter.this.apps.get(j).componentName);
                        }
                        ((Launcher) GridShapeAdapter.this.context).freeStyleWidgetView = GridShapeAdapter.this.widgetView;
                        SelectAppsActivity.startSelectAppsForResult((Activity) GridShapeAdapter.this.context, selectedApps, null, 4001, false, GridShapeAdapter.this.itemCount);
                        return;
                    }
                    // Launches the tagged component's MAIN activity in a new task.
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.MAIN");
                    intent.setComponent(componentName);
                    try {
                        GridShapeAdapter.this.context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        // Any launch failure, such as no matching activity, shows a long toast
                        // instead of crashing.
                        Toast.makeText(GridShapeAdapter.this.context, "App not found", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Clicks in any mode other than 0 and 1 do nothing.
                return;
            }
            // In mode 0, every click, whether on an app or the add tile, opens selection with the
            // current components preselected.
            ArrayList<ComponentName> selectedApps = new ArrayList<>();
            for (int j = 0; j < GridShapeAdapter.this.apps.size(); j++) {
                selectedApps.add(GridShapeAdapter.this.apps.get(j).componentName);
            }
            SelectAppsActivity.startSelectAppsForResult((Activity) GridShapeAdapter.this.context, selectedApps, null, 4001, false, GridShapeAdapter.this.itemCount);
        }
    };

    /**
     * Takes a shallow copy of the model's all-apps list. Only if that copy is empty does it query
     * PackageManager for launcher activities, leaving out guest-mode hidden ones.
     */
    public GridShapeAdapter(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LauncherModel mModel = LauncherAppState.getInstance().getModel();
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
                    ResolveInfo info = apps.get(i);
                    String getComp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name).flattenToString();
                    // A hidden entry matches as the flattened component plus ';'. When not in
                    // guest mode, hiddenApps stays null and nothing is dropped.
                    if (hiddenApps == null || !hiddenApps.contains(getComp + ";")) {
                        this.installedApps.add(new AppInfo(info, mModel.mIconCache));
                    }
                }
            }
        }
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void setApps(List<FreeStyleAppInfo> apps) {
        this.apps = apps;
    }

    public int getSlotCount() {
        return 14;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public int getMaxItems() {
        return 102;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public ShapeView.CellPosition getPosition(int index) {
        int x = 0;
        int y = 0;
        // An index past the end of the chosen table keeps x and y at 0, so its view centres on the
        // origin of the scaled area.
        if (this.itemCount < 13) {
            if (index < 12) {
                // Each pair is shifted by one and scaled in fourteenths of screenWidth across and
                // twelfths down. With screenWidth 1080, entry 0 of table 1, {6, 3}, gives x = 7 *
                // 1080 / 14 = 540 and y = 4 * 1080 / 12 = 360.
                x = ((this.positionTable[1][index][0] + 1) * this.screenWidth) / 14;
                y = ((this.positionTable[1][index][1] + 1) * this.screenWidth) / 12;
            }
        } else if (index < 14) {
            x = ((this.positionTable[0][index][0] + 1) * this.screenWidth) / 14;
            y = ((this.positionTable[0][index][1] + 1) * this.screenWidth) / 12;
        }
        return new ShapeView.CellPosition(x, y);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getColumnCount() {
        return 12;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public View getItem(int position) {
        // The width comes from the icon-size dimension in mode 1 or the add-item dimension in mode
        // 0, and stays 0 for other modes.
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
                FreeStyleAppInfo appInfo = it.next();
                if (appInfo.position == position) {
                    ComponentName componentName = appInfo.componentName;
                    AppInfo installedApp = null;
                    Iterator<AppInfo> it2 = this.installedApps.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        AppInfo cur = it2.next();
                        if (cur.componentName.equals(componentName)) {
                            installedApp = cur;
                            break;
                        }
                    }
                    View view = null;
                    if (installedApp != null) {
                        if (mode == 0) {
                            // Both item layouts must contain an icon and a title view for the
                            // lookups below.
                            view = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        } else if (mode == 1) {
                            view = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                        }
                        ImageView iconView = view.findViewById(R.id.icon);
                        TextView titleView = view.findViewById(R.id.title);
                        iconView.setImageBitmap(installedApp.iconBitmap);
                        view.setOnTouchListener(this.touchListener);
                        // Title visibility is fixed when the view is built, so a setShowTitle
                        // change needs the items rebuilt.
                        if (this.showTitle) {
                            titleView.setText(installedApp.title);
                        } else {
                            titleView.setVisibility(View.GONE);
                        }
                        view.setTag(componentName);
                    }
                    // A stored app that is no longer installed yields null, which ShapeView skips.
                    if (view == null) {
                        return null;
                    }
                    view.setLayoutParams(new ViewGroup.LayoutParams(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setOnClickListener(this.clickListener);
                    // The position as id is what ShapeView.onLayout passes back to getPosition.
                    view.setId(position);
                    return view;
                }
            } else {
                View addView = View.inflate(this.context, com.model.s10.launcher.R.layout.freestyle_widget_additem, null);
                // The add tile is square at targetWidth.
                addView.setLayoutParams(new ViewGroup.LayoutParams(targetWidth, targetWidth));
                addView.setOnClickListener(this.clickListener);
                addView.setId(position);
                return addView;
            }
        }
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public void removeItem(int position) {
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getSpanCount() {
        return 1;
    }

    @Override // com.model.widget.freestyle.util.ShapeView.ShapeAdapter
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Given to the Launcher right before a mode-1 selection starts.
     */
    FreeStyleWidgetHostView widgetView;

    public void setWidgetView(FreeStyleWidgetHostView freeStyleWidgetView) {
        this.widgetView = freeStyleWidgetView;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
