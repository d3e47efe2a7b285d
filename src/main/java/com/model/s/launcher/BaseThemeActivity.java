/*
 * Base activity for settings screens that picks its theme and bar colors from two stored settings,
 * the launcher style and night mode. onCreate stores both in fields, applies the matching style,
 * then paints the action bar and, on Lollipop and later, the status bar. onCreateOptionsMenu
 * repeats that coloring later, once the menu is built. For the normal daytime style it also asks
 * for dark status-bar icons. Both methods read launcherModel and isNightMode, so these hold their
 * defaults until super.onCreate has run.
 */
package com.model.s.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s.launcher.util.BackupUtil;
import com.model.s10.launcher.R;

public abstract class BaseThemeActivity extends Activity {
    /**
     * Default until onCreate reads the stored setting; a value other than the three handled
     * strings keeps the declared theme and leaves the day-mode bars uncolored.
     */
    protected String launcherModel = "launcher_model_normal";
    protected boolean isNightMode;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcherModel = SettingData.getLauncherModel(this);
        isNightMode = SettingData.getNightModeEnable(this);
        // setTheme has to run before the action bar and content views are created; the normal
        // style in day mode keeps the theme declared for the activity.
        switch (launcherModel) {
            case "launcher_model_s10":
                if(isNightMode) {
                    setTheme(R.style.SettingTheme_Night_S);
                } else {
                    setTheme(R.style.SettingTheme_S);
                }
                break;
            case "launcher_model_ios":
                if(isNightMode) {
                    setTheme(R.style.SettingTheme_Night_I);
                } else {
                    setTheme(R.style.SettingTheme_I);
                }
                break;
            case "launcher_model_normal":
                if(isNightMode){
                    setTheme(R.style.SettingNightTheme);
                }
                break;
        }
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            int colorPrimary = ThemeUtil.getColorPrimary(this);
            // In day mode each style has a fixed bar color, the normal style a near-white
            // 0xfff8f8f8; at night every style uses the theme's primary color.
            if (!isNightMode) {
                switch (launcherModel) {
                    case "launcher_model_s10":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_s)));
                        break;
                    case "launcher_model_ios":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_i)));
                        break;
                    case "launcher_model_normal":
                        actionBar.setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
                        break;
                }
            }else {
                actionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
            }
            // The status bar gets the same color as the action bar in each case; the bar height is
            // read before layout, and onCreateOptionsMenu makes the same call again later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ThemeUtil.getColorPrimary(this);
                switch (launcherModel) {
                    case "launcher_model_s10":
                        if (!isNightMode) {
                            color = getResources().getColor(R.color.color_primary_s);
                        }
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), color, actionBar.getHeight());
                        break;
                    case "launcher_model_ios":
                        if (!isNightMode) {
                            color = getResources().getColor(R.color.color_primary_i);
                        }
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), color, actionBar.getHeight());
                        break;
                    case "launcher_model_normal":
                        if (!isNightMode) {
                            color = 0xfff8f8f8;
                        }
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), color, actionBar.getHeight());
                        break;
                }
            }
        }
        // Recolors the platform "up" arrow to contrast with the bar: white on night or colored
        // bars, black on the near-white normal bar.
        // The view exists only where the action bar has one; a Toolbar-based bar has none.
        int androidUpId = getResources().getIdentifier("up", "id", "android");
        // getIdentifier returns 0 when no such id exists, so the lookup is skipped instead of
        // searching for id 0.
        ImageView upView = androidUpId == 0 ? null : (ImageView) findViewById(androidUpId);
        if (upView != null) {
            // 1、如果是普通模式，图标要用黑的，2、如果是夜间模式，图标要用白的，3、如果是非普通模式，图标要用白的
            if (SettingData.getNightModeEnable(this) || !launcherModel.equals("launcher_model_normal")) {
                upView.setImageResource(R.drawable.icon_back_setting);
            } else {
                upView.setImageResource(R.drawable.icon_back_setting_black);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            int colorPrimary = ThemeUtil.getColorPrimary(this);
            Window window = getWindow();
            if (!isNightMode && launcherModel.equals("launcher_model_normal") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int flag = window.getDecorView().getWindowSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
                // Replaces the primary color with the near-white so the status bar set below
                // matches the action bar.
                colorPrimary = 0xfff8f8f8;
            }
            if(!isNightMode) {
                switch (launcherModel) {
                    case "launcher_model_s10":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_s)));
                        break;
                    case "launcher_model_ios":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_i)));
                        break;
                    case "launcher_model_normal":
                        actionBar.setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
                        break;
                }
            }else{
                actionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = ThemeUtil.getColorPrimary(this);
                switch (launcherModel) {
                    case "launcher_model_s10":
                        if (!isNightMode) {
                            color = getResources().getColor(R.color.color_primary_s);
                        }
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), color, actionBar.getHeight());
                        break;
                    case "launcher_model_ios":
                        if (!isNightMode) {
                            color = getResources().getColor(R.color.color_primary_i);
                        }
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), color, actionBar.getHeight());
                        break;
                    case "launcher_model_normal":
                        // colorPrimary is the near-white in day mode, set above, and the theme
                        // primary at night.
                        BackupUtil.setWindowStatusBarColor(this.getWindow(), colorPrimary, actionBar.getHeight());
                        break;
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }
}
