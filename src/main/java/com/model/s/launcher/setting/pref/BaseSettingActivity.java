/*
 * Base screen for the launcher's settings pages. It picks a theme from the stored launcher model
 * and night-mode flag before the activity builds its views. It then colours the action bar and, on
 * Lollipop and later, the status bar to match. onCreateOptionsMenu repeats the same colouring once
 * the menu is built, and for the normal model in day mode it also sets an extra system-UI flag.
 * Both methods need mModel and isNightMode, which onCreate reads first.
 */
package com.model.s.launcher.setting.pref;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.Window;

import androidx.annotation.Nullable;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s.launcher.util.BackupUtil;
import com.model.s10.launcher.R;

public abstract class BaseSettingActivity extends PreferenceActivity {

    /**
     * Overwritten in onCreate from SettingData, so this default only matters before that. The
     * three recognised values are the switch cases below; any other value leaves the theme unset
     * and, in day mode, the action bar uncoloured.
     */
    protected String mModel = "launcher_model_normal";
    protected boolean isNightMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // setTheme has to run before super.onCreate, so the model and night flag are read first.
        // Each model has a day and a night theme.
        mModel = SettingData.getLauncherModel(this);
        isNightMode = SettingData.getNightModeEnable(this);
        switch (mModel){
            case "launcher_model_s10":
                if (isNightMode)
                    setTheme(R.style.SettingTheme_Night_S);
                else
                    setTheme(R.style.SettingTheme_S);
                break;
            case "launcher_model_ios":
                if (isNightMode)
                    setTheme(R.style.SettingTheme_Night_I);
                else
                    setTheme(R.style.SettingTheme_I);
                break;
            case "launcher_model_normal":
                if (isNightMode)
                    setTheme(R.style.SettingNightTheme);
                else
                    setTheme(R.style.SettingTheme_Normal);
                break;
        }

        // Called only after setTheme, so the chosen theme is in force when the base class sets up
        // the window.
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar!=null){

            // actionBarColor starts as the theme's primary colour. In day mode on Lollipop and
            // later it becomes #F8F8F8, but only the normal model's status bar uses that value
            // below, because day-mode action bars take their per-model colour.
            int actionBarColor = ThemeUtil.getColorPrimary(this);
            Window window = getWindow();
            if (!isNightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                actionBarColor = Color.parseColor("#F8F8F8");
            }

            // Example: the ios model in day mode gets color_primary_i here. In night mode every
            // model gets the theme's primary colour through actionBarColor, because the #F8F8F8
            // override above only applies in day mode.
            if (!isNightMode){
                switch (mModel){
                    case "launcher_model_s10":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_s)));
                        break;
                    case "launcher_model_ios":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_i)));
                        break;
                    case "launcher_model_normal":
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                        break;
                }
            }else {
                actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColor));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // For the status bar, s10 and ios take their own primary colour in day mode and
                // the theme primary in night mode. Normal takes actionBarColor, which is #F8F8F8
                // by day and the theme primary at night. The action bar height is passed along to
                // the helper.
                int statusBarColor = ThemeUtil.getColorPrimary(this);
                switch (mModel){
                    case "launcher_model_s10":
                        if (!isNightMode)
                            statusBarColor = getResources().getColor(R.color.color_primary_s);
                        BackupUtil.setWindowStatusBarColor(getWindow(), statusBarColor,actionBar.getHeight());
                        break;
                    case "launcher_model_ios":
                        if (!isNightMode)
                            statusBarColor = getResources().getColor(R.color.color_primary_i);
                        BackupUtil.setWindowStatusBarColor(getWindow(), statusBarColor,actionBar.getHeight());
                        break;
                    case "launcher_model_normal":
                        BackupUtil.setWindowStatusBarColor(getWindow(), actionBarColor,actionBar.getHeight());
                        break;
                }
            }

        }

    }

    /**
     * Runs after onCreate, so mModel and isNightMode are already set; it reapplies the action bar
     * and status bar colours the same way.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        ActionBar actionBar = getActionBar();
        if (actionBar!=null){

            int actionBarColor = ThemeUtil.getColorPrimary(this);
            Window window = getWindow();
            // Only the normal model in day mode on Lollipop and later gets this bit ORed into the
            // decor view's current system-UI flags. The other flags are kept, and the bit is set
            // together with the #F8F8F8 bar colour.
            if (!isNightMode && mModel.equals("launcher_model_normal") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                int flags = window.getDecorView().getWindowSystemUiVisibility();
                flags |= 0x00002000;
                window.getDecorView().setSystemUiVisibility(flags);
                actionBarColor = Color.parseColor("#F8F8F8");
            }

            if (!isNightMode){
                switch (mModel){
                    case "launcher_model_s10":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_s)));
                        break;
                    case "launcher_model_ios":
                        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_primary_i)));
                        break;
                    case "launcher_model_normal":
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                        break;
                }
            }else {
                actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColor));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                int statusBarColor = ThemeUtil.getColorPrimary(this);
                switch (mModel){
                    case "launcher_model_s10":
                        if (!isNightMode)
                             statusBarColor = getResources().getColor(R.color.color_primary_s);
                        BackupUtil.setWindowStatusBarColor(getWindow(), statusBarColor,actionBar.getHeight());
                        break;
                    case "launcher_model_ios":
                        if (!isNightMode)
                         statusBarColor = getResources().getColor(R.color.color_primary_i);
                        BackupUtil.setWindowStatusBarColor(getWindow(), statusBarColor,actionBar.getHeight());
                        break;
                    case "launcher_model_normal":
                        BackupUtil.setWindowStatusBarColor(getWindow(), actionBarColor,actionBar.getHeight());
                        break;
                }
            }
        }

        // The menu itself is left to the base class; this override only adds styling.
        return super.onCreateOptionsMenu(menu);
    }

}
