/*
 * Edits the stored settings of one widget id: chosen apps, app count, scale and title visibility,
 * previewed live in a ShapeView inside a resizable frame. onCreate picks a shape adapter from the
 * stored pattern (101 gives style 0, 102 gives style 1) and otherwise from the intent's
 * widget_style. It then loads the stored values into the seek bars and the adapter, and attaches
 * the listeners only after that. Seek bar and switch callbacks change the adapter and redraw the
 * preview. OK persists through saveSettings to per-id keys in "free_style_share_pre", and OK and
 * cancel both finish. startForResult opens the edit flow with request 4002, and startCreate opens
 * the create flow with the widget id as request code.
 */
package com.model.s.widget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liblauncher.util.WindowUtil;
import com.model.s.launcher.util.MultiUserUtil;
import com.model.widget.freestyle.util.FreeStyleAppInfo;
import com.model.widget.freestyle.util.FreeStyleStorage;
import com.model.widget.freestyle.util.GridShapeAdapter;
import com.model.widget.freestyle.util.ShapeView;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The configuration screen for the freestyle widget
 */
public class FreeStyleSettingActivity extends AppCompatActivity {

    /**
     * Holds the item count, app list and title flag that ShapeView draws from; if no adapter can
     * be made, onCreate returns before any view is wired.
     */
    private ShapeView.ShapeAdapter shapeConfig;
    private ArrayList<FreeStyleAppInfo> selectedApps;
    private int appWidgetId;
    /**
     * Both are 65% of the screen's pixel size, set in onCreate before the first setColumnWidth and
     * setRowHeight calls, which divide them.
     */
    private int maxWidth;
    private int maxHeight;
    private ShapeView shapeView;
    private View widgetView;
    /**
     * Stored size percent divided by 100, so it ranges from 0.30 to 1.00 across the size bar's
     * 0..70.
     */
    private float widgetScale;
    private boolean appTitleEnabled;
    private SeekBar widgetSizeBar;
    /**
     * True only when opened through startCreate; it gates RESULT_OK on OK and the full-count
     * default for grid adapters.
     */
    private boolean isCreateSetting;

    private void updateShapeScale() {
        FrameLayout.LayoutParams shapeLp = (FrameLayout.LayoutParams) shapeView
                .getLayoutParams();
        // Re-setting the same layout params makes the view request a new layout so the new ratio
        // is applied.
        shapeView.setRatio(widgetScale);
        shapeView.setLayoutParams(shapeLp);
    }

    private void setColumnWidth(int columnSize) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widgetView
                .getLayoutParams();
        // columnSize is 2..4 quarters of maxWidth, truncated before multiplying; maxWidth 702 with
        // 3 gives 175 * 3 = 525.
        lp.width = (maxWidth / 4) * columnSize;
        widgetView.setLayoutParams(lp);
        // Resizing the frame also reapplies the scale, so the shape is laid out again inside the
        // new bounds.
        updateShapeScale();
        widgetView.invalidate();
    }

    private void setRowHeight(int rowSize) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widgetView
                .getLayoutParams();
        // rowSize is 2..4 fifths of maxHeight; maxHeight 1248 with 4 gives 249 * 4 = 996,
        // so height never reaches maxHeight.
        lp.height = (maxHeight / 5) * rowSize;
        widgetView.setLayoutParams(lp);
        updateShapeScale();
        widgetView.invalidate();
    }

    public static void startForResult(Activity activity, int appWidgetId) {
        Intent intent = new Intent(activity, FreeStyleSettingActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // In the edit flow setResult(RESULT_OK) is never called, so the caller receives the
        // default RESULT_CANCELED.
        intent.putExtra("extra_is_create_setting", false);
        activity.startActivityForResult(intent, 4002);
    }

    public static void startCreate(Context activity, int id, int styleId) {
        Intent intent = new Intent(activity, FreeStyleSettingActivity.class);

        // Any other view id leaves widget_style absent, so onCreate reads -1 for it.
        if (styleId == R.id.ring_style) {
            intent.putExtra("widget_style", 0);
        } else if (styleId == R.id.heart_style) {
            intent.putExtra("widget_style", 1);
        }

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        intent.putExtra("extra_is_create_setting", true);
        ((Activity) activity).startActivityForResult(intent, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && requestCode == 4001) {
            ArrayList<ComponentName> selected = data.getParcelableArrayListExtra("extra_selected");
            ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                // Each app's index is its position in the returned list, so the picker's order
                // becomes the display order.
                apps.add(new FreeStyleAppInfo(i, selected.get(i)));
            }
            // Written to storage at once, so pressing cancel afterwards does not undo the new app
            // list.
            FreeStyleStorage.saveSelectedApps(this, appWidgetId, apps);
            selectedApps = apps;
            shapeConfig.setApps(apps);
            shapeView.populateItems();
            shapeView.invalidate();
        }
    }

    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            appTitleEnabled = isChecked;
            shapeConfig.setShowTitle(appTitleEnabled);
            shapeView.populateItems();
            shapeView.invalidate();
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.application_count) {
                // With 12 slots, 4 columns and 2 spans, itemsPerStack is (12-4)/2 = 4, so progress
                // 0, 1 and 2 give 4, 8 and 12 items; integer division can leave the top step below
                // the slot count.
                int itemsPerStack = (shapeConfig.getSlotCount() - shapeConfig.getColumnCount()) / shapeConfig.getSpanCount();
                shapeConfig.setItemCount(progress * itemsPerStack + shapeConfig.getColumnCount());
                shapeView.populateItems();
                shapeView.invalidate();
            } else if (id == R.id.widget_size) {
                // Progress 40 gives (40+30)/100 = 0.70, matching the inverse used in onCreate and
                // saveSettings.
                widgetScale = (progress + 30) / 100.0f;
                updateShapeScale();
                shapeView.invalidate();
            } else if (id == R.id.column_size) {
                // Both bars have a max of 2, so progress 0..2 maps to 2..4 quarters of width or
                // fifths of height.
                setColumnWidth(progress + 2);
            } else if (id == R.id.row_size) {
                setRowHeight(progress + 2);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only OK saves; OK and cancel both close the screen.
            if (view.getId() == R.id.ok) {
                saveSettings();
                if (isCreateSetting) {
                    // The create flow reports OK so the style picker sends its create broadcast;
                    // the edit flow never does.
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freestyle_widget_setting);
        WindowUtil.applyWindowStyle(this, getWindow(), 0);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Without a valid id nothing below runs, so none of the views gets a listener.
        if (appWidgetId < 0) {
            return;
        }
        isCreateSetting = getIntent().getBooleanExtra("extra_is_create_setting", false);
        // saveSettings writes getMaxItems() under this key, so the adapter's max item count
        // decides which adapter a later edit reopens; other values fall back to the intent's
        // style.
        int mode = FreeStyleStorage.getSwitchPattern(this, appWidgetId);
        switch (mode) {
            case 101:
                shapeConfig = MultiUserUtil.createShapeAdapter(this, 0);
                break;
            case 102:
                shapeConfig = MultiUserUtil.createShapeAdapter(this, 1);
               break;
            default:
                break;
        }
        if (shapeConfig == null) {
            int widgetStyle = getIntent().getIntExtra("widget_style", -1);
            shapeConfig = MultiUserUtil.createShapeAdapter(this, widgetStyle);
        }
        if (shapeConfig == null) {
            return;
        }

        shapeConfig.setAppWidgetId(appWidgetId);
        selectedApps = FreeStyleStorage.loadSelectedApps(this, appWidgetId);
        shapeView = (ShapeView) findViewById(R.id.shape);

        Switch showAppName = (Switch) findViewById(R.id.show_applicationname);
        SeekBar appCount = (SeekBar) findViewById(R.id.application_count);
        widgetSizeBar = (SeekBar) findViewById(R.id.widget_size);
        SeekBar columnSize = (SeekBar) findViewById(R.id.column_size);
        SeekBar rowSize = (SeekBar) findViewById(R.id.row_size);
        widgetView = findViewById(R.id.widget);
        TextView ok = (TextView) findViewById(R.id.ok);
        TextView cancel = (TextView) findViewById(R.id.cancel);

        ok.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        // The count bar measures added stacks, from 0 up to spanCount.
        appCount.setMax(shapeConfig.getSpanCount());
        widgetSizeBar.setMax(70);
        columnSize.setMax(2);
        rowSize.setMax(2);

        TextView minCount = (TextView) findViewById(R.id.count_min);
        TextView maxCount = (TextView) findViewById(R.id.count_max);
        minCount.setText("" + shapeConfig.getColumnCount());
        maxCount.setText("" + shapeConfig.getSlotCount());

        int defaultApps = FreeStyleStorage.getAppsCount(this,
                appWidgetId);
        // A stored count inside the adapter's range is turned back into stacks; with the numbers
        // above, 12 gives (12-4)/4 = 2. Otherwise a grid in the create flow starts full, and every
        // other case starts at the minimum.
        if (defaultApps >= shapeConfig.getColumnCount() &&
                defaultApps <= shapeConfig.getSlotCount()) {
            int itemsPerStack =
                    (shapeConfig.getSlotCount() - shapeConfig.getColumnCount()) / shapeConfig.getSpanCount();
            int stacks = (defaultApps - shapeConfig.getColumnCount()) / itemsPerStack;
            appCount.setProgress(stacks);
            shapeConfig.setItemCount(defaultApps);
        } else {
            if (isCreateSetting && shapeConfig instanceof GridShapeAdapter) {
                appCount.setProgress(shapeConfig.getSpanCount());
                shapeConfig.setItemCount(shapeConfig.getSlotCount());
            } else {
                appCount.setProgress(0);
                shapeConfig.setItemCount(shapeConfig.getColumnCount());
            }
        }

        int size = FreeStyleStorage.getLayoutSize(this,
                appWidgetId);
        // A stored 70 puts the bar at 40; widgetScale is set directly because the bar's listener
        // is not attached yet.
        widgetSizeBar.setProgress(size - 30);
        widgetScale = size / 100.0f;

        maxWidth = (int) (0.65 * getResources().getDisplayMetrics().widthPixels);
        maxHeight = (int) (0.65 * getResources().getDisplayMetrics().heightPixels);

        // Missing values default to 4, giving the full quarter width and four fifths of the
        // height.
        setColumnWidth(getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(appWidgetId + "free_style_grid_column_size", 4));
        setRowHeight(getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(appWidgetId + "free_style_grid_row_size", 4));
        appTitleEnabled = FreeStyleStorage.isTitleEnabled(this, appWidgetId);

        showAppName.setChecked(appTitleEnabled);
        shapeConfig.setShowTitle(appTitleEnabled);
        // Apps, count and title flag are all set before setAdapter, so the adapter is complete
        // when the view receives it.
        shapeConfig.setApps(selectedApps);
        showAppName.setOnCheckedChangeListener(checkedListener);
        // Listeners are attached only after every setProgress and setChecked above, so the initial
        // values trigger no callbacks.
        appCount.setOnSeekBarChangeListener(seekBarListener);
        widgetSizeBar.setOnSeekBarChangeListener(seekBarListener);
        columnSize.setOnSeekBarChangeListener(seekBarListener);
        rowSize.setOnSeekBarChangeListener(seekBarListener);

        shapeView.setAdapter(shapeConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Each key is prefixed with the widget id, so id 7 stores its count under
     * "7free_style_apps_count"; every value goes in its own asynchronous apply().
     */
    public void saveSettings() {
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                .putInt(appWidgetId + "free_style_switch_pattern", shapeConfig.getMaxItems()).apply();

        FreeStyleStorage.saveSelectedApps(this, appWidgetId, selectedApps);
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                .putInt(appWidgetId + "free_style_apps_count", shapeConfig.getItemCount()).apply();
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                .putInt(appWidgetId + "free_style_layout_size", widgetSizeBar.getProgress() + 30).apply();
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(appWidgetId + "free_style_enable_app_title", appTitleEnabled).apply();
    }
}
