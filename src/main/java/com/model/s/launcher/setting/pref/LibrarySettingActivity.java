/*
 * Builds the launcher's library settings screen from a preference XML and styles it to match the
 * current launcher model and night mode. onCreate wires three preferences: a drawer entry that
 * opens a separate settings activity for a result, an app-library sub-screen whose dialog is
 * restyled each time it opens, and a checkbox that persists the app-library switch through
 * SettingData. When the drawer activity returns, onActivityResult restarts this activity so the
 * screen is rebuilt. The styling logic depends on the mModel and isNightMode values inherited from
 * BaseSettingActivity. Analytics sessions are paired with onResume and onPause.
 */
package com.model.s.launcher.setting.pref;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.model.s.launcher.ABCDrawerPrefActivity;
import com.model.s.launcher.LauncherSetting;
import com.model.s.launcher.Utilities;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s10.launcher.R;
import com.umeng.analytics.MobclickAgent;

public class LibrarySettingActivity extends BaseSettingActivity {
    /**
     * Night-mode flag read once in onCreate; only the non-iOS list styling uses it, while the
     * other branches query SettingData again.
     */
    private boolean mNightMode = false;

    /**
     * Plain launch helper with no extras; callers pass any Context able to start an activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LibrarySettingActivity.class));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1717 must match the request code passed to startActivityForResult in the drawer click
        // listener. resultCode is not checked, so any return from that screen triggers the
        // restart.
        if (requestCode == 1717) {
            // Reload this screen after returning from the drawer settings
            finish();
            // Relaunching with the same intent after finish rebuilds every preference and style
            // from current settings, and overridePendingTransition(0, 0) hides the swap from the
            // user.
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before inflating preferences so the value is ready for the list styling further
        // down.
        mNightMode = SettingData.getNightModeEnable(this);
        addPreferencesFromResource(R.xml.launcher_settings_library_mode);

        final ActionBar libraryActionBar = getActionBar();
        if (libraryActionBar != null) {
            libraryActionBar.setHomeButtonEnabled(true);
            libraryActionBar.setDisplayHomeAsUpEnabled(true);
            libraryActionBar.setDisplayShowHomeEnabled(false);
        }

        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("drawer");
        if (preferenceScreen != null) {
            preferenceScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        Intent intent = new Intent(LibrarySettingActivity.this,
                                ABCDrawerPrefActivity.class);
                        // The result is handled in onActivityResult. Any failure to start is only
                        // logged, and returning true marks the click as handled either way.
                        startActivityForResult(intent, 1717);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        }


        final PreferenceScreen appLibrary = (PreferenceScreen) findPreference("app_library");
        if (appLibrary != null) {
            appLibrary.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // PreferenceScreen.onClick shows its dialog before this listener runs, so
                    // getDialog is already set here. The dialog is then restyled on every open,
                    // because each open creates a fresh dialog.
                    ActionBar actionBar = appLibrary.getDialog().getActionBar();
                    Context context = appLibrary.getDialog().getContext();
                    if (actionBar != null) {
                        actionBar.setHomeButtonEnabled(true);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        actionBar.setDisplayShowHomeEnabled(false);
                    }
                    int colorPrimary = ThemeUtil.getColorPrimary(LibrarySettingActivity.this);
                    if (actionBar != null) {
                        // In light mode the bar colour depends on the model string. An
                        // unrecognised model leaves the default background, while night mode
                        // always uses the theme's primary colour.
                        if (!isNightMode) {
                            switch (mModel) {
                                case "launcher_model_normal":
                                    actionBar.setBackgroundDrawable(new ColorDrawable(-460552));
                                    break;
                                case "launcher_model_ios":
                                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                                            .getColor(R.color.color_primary_i)));
                                    break;
                                case "launcher_model_s10":
                                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                                            .getColor(R.color.color_primary_s)));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            actionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 21) {
                        int themeColor = ThemeUtil.getColorPrimary(LibrarySettingActivity.this);
                        // Repeats the model switch for the dialog's status bar. In each case,
                        // night mode chooses the themeColor computed just above.
                        switch (mModel) {
                            case "launcher_model_normal":
                                LauncherSetting.setDialogStatusBarColor(appLibrary,
                                        !isNightMode ? -460552 : themeColor);
                                break;
                            case "launcher_model_ios":
                                LauncherSetting.setDialogStatusBarColor(appLibrary,
                                        !isNightMode ? getResources().getColor(R.color.color_primary_i)
                                                : themeColor);
                                break;
                            case "launcher_model_s10":
                                LauncherSetting.setDialogStatusBarColor(appLibrary,
                                        !isNightMode ? getResources().getColor(R.color.color_primary_s)
                                                : themeColor);
                                break;
                            default:
                                break;
                        }
                    }
                    if (!isNightMode && Build.VERSION.SDK_INT >= 21 && mModel.equals("launcher_model_normal")) {
                        // Dark status bar icons on the light normal-model background
                        Window window = appLibrary.getDialog().getWindow();
                        // OR-ing into the current visibility keeps any system UI flags already set
                        // and only adds dark status bar icons.
                        int flags = window.getDecorView().getWindowSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.getDecorView().setSystemUiVisibility(flags);
                    }
                    final Dialog dialog = appLibrary.getDialog();
                    ListView list = (ListView) dialog.findViewById(android.R.id.list);
                    if (list != null) {
                        // Only the horizontal padding is cleared; the top and bottom padding are
                        // kept as the list already has them.
                        list.setPadding(0, list.getPaddingTop(), 0, list.getPaddingBottom());
                        // The iOS variant always sets a divider and a background, chosen by night
                        // mode. Other variants change the list only in night mode and otherwise
                        // keep the default look.
                        if (Utilities.IS_IOS_LAUNCHER) {
                            if (SettingData.getNightModeEnable(LibrarySettingActivity.this)) {
                                if (appLibrary.getKey().equals("gesture")) {
                                    list.setDivider(getResources()
                                            .getDrawable(R.drawable.launcher_setting_list_divider_line_dark));
                                } else {
                                    list.setDivider(getResources()
                                            .getDrawable(R.drawable.launcher_setting_inner_list_divider_line_dark));
                                }
                                list.setBackgroundColor(-14540254);
                            } else {
                                if (appLibrary.getKey().equals("gesture")) {
                                    list.setDivider(getResources()
                                            .getDrawable(R.drawable.launcher_setting_list_divider_line));
                                } else {
                                    list.setDivider(getResources()
                                            .getDrawable(R.drawable.launcher_setting_inner_list_divider_line));
                                }
                                list.setBackgroundColor(-1);
                            }
                            list.setDividerHeight(1);
                        } else if (SettingData.getNightModeEnable(context)) {
                            list.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.setting_line_color)));
                            list.setDividerHeight(1);
                            list.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                                    R.color.setting_item_color)));
                        }
                    }
                    // The dialog's own up button does not close it, so a dismiss listener is
                    // attached here.
                    View homeView = dialog.findViewById(android.R.id.home);
                    if (homeView != null) {
                        View.OnClickListener dismissListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        };
                        // Make the whole up area of the dialog's action bar clickable
                        ViewParent parent = homeView.getParent();
                        // Prefers the LinearLayout grandparent, which covers the whole up area. It
                        // falls back to the FrameLayout parent, or to the home view itself when
                        // its parent is not a FrameLayout.
                        if (parent instanceof FrameLayout) {
                            ViewGroup grandParent = (ViewGroup) parent.getParent();
                            if (grandParent instanceof LinearLayout) {
                                grandParent.setOnClickListener(dismissListener);
                            } else {
                                ((FrameLayout) parent).setOnClickListener(dismissListener);
                            }
                        } else {
                            homeView.setOnClickListener(dismissListener);
                        }
                    }
                    // Returning false consumes no keys, so the back key still gets the dialog's
                    // default handling.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            return false;
                        }
                    });
                    // False does not mark the click as handled, so normal preference-tree handling
                    // still runs after the styling.
                    return false;
                }
            });
        }

        CheckBoxPreference cb = (CheckBoxPreference) findPreference("pref_app_library");
        if (cb != null) {
            // Syncs the checkbox with the stored value every time the screen is built, including
            // after the restart in onActivityResult.
            cb.setChecked(SettingData.getAppLibraryEnable(this));
            cb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // CheckBoxPreference toggles itself before calling this listener, so isChecked
                    // is already the new state to persist. For example, a click on an unchecked
                    // box stores true.
                    if (((CheckBoxPreference) preference).isChecked()) {
                        SettingData.setAppLibraryEnable(LibrarySettingActivity.this, true);
                    } else {
                        SettingData.setAppLibraryEnable(LibrarySettingActivity.this, false);
                    }
                    return false;
                }
            });
        }


        // Mirrors the dialog list styling for the activity's own list, except that the iOS branch
        // here always uses the inner divider drawables.
        ListView listView = getListView();
        if (listView != null) {
            listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
            if (Utilities.IS_IOS_LAUNCHER) {
                if (SettingData.getNightModeEnable(this)) {
                    listView.setDivider(getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line_dark));
                    listView.setBackgroundColor(-14540254);
                } else {
                    listView.setDivider(getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line));
                    listView.setBackgroundColor(-1);
                }
                listView.setDividerHeight(1);
            } else if (mNightMode) {
                listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.setting_line_color)));
                listView.setDividerHeight(1);
                listView.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.setting_item_color)));
            }
        }

        getResources();
        // The "up" id is looked up by name at runtime because it is not a public android.R.id
        // constant. getIdentifier returns 0 if the name is not found, and a Toolbar-based action
        // bar has no such view.
        final int resId = Resources.getSystem().getIdentifier("up", "id", "android");
        // The cast to ImageView is only attempted when the id exists; a missing view also ends as
        // null.
        final ImageView upview = resId == 0 ? null : (ImageView) findViewById(resId);
        if (upview != null) {
            // Clicks on the up icon's grandparent finish the activity, giving a larger tap target
            // than the icon alone.
            if (upview.getParent().getParent() != null) {
                ((View) upview.getParent().getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LibrarySettingActivity.this.finish();
                    }
                });
            }
            // Only the normal model in light mode gets the black back icon, to contrast with its
            // light bar. All other combinations use the default icon.
            if (!SettingData.getNightModeEnable(this) && mModel.equals("launcher_model_normal")) {
                upview.setImageResource(R.drawable.icon_back_setting_black);
            } else {
                upview.setImageResource(R.drawable.icon_back_setting);
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with MobclickAgent.onResume in onResume so analytics can measure the
        // time spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
