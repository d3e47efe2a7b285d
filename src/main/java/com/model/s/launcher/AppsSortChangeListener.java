/*
 * Applies a sort mode picked in the apps-sort dialog. It parses and stores the mode, then sets the
 * color bar's visibility, the color-sort icon and its tint, and the search view's inset to match.
 * Every view it touches belongs to the tab host reached through the click listener that created
 * it. Mode 5 is the only mode that can show the bar or select the icon.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s10.launcher.R;

class AppsSortChangeListener implements Preference.OnPreferenceChangeListener {
    final AppsSortClickListener clickListener;

    AppsSortChangeListener(AppsSortClickListener appsSortClickListener) {
        this.clickListener = appsSortClickListener;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int visibility = 0;
        // A non-numeric string makes parseInt throw before anything is stored.
        int sortMode = Integer.parseInt((String) newValue);
        LauncherSetting.GAOnPreferenceChange();
        // Re-picking mode 3 while it is already stored sends a custom-sort broadcast limited to
        // the launcher package; this check must come before setAppsSort, or every mode-3 pick
        // would look like a repeat.
        if (SettingData.getAppsSort(this.clickListener.tabHost.getContext()) == sortMode && sortMode == 3) {
            Intent intent = new Intent(this.clickListener.tabHost.getContext().getPackageName() + ".customSort");
            intent.setPackage("com.model.s10.launcher");
            this.clickListener.tabHost.getContext().sendBroadcast(intent);
        }
        SettingData.setAppsSort(this.clickListener.tabHost.getContext(), sortMode);
        // The bar is shown only for mode 5 with a non-plugin launcher model and an N Style drawer;
        // visibility serves as that flag here and later holds the inset in pixels.
        if (sortMode == 5 && !SettingData.getLauncherModel(this.clickListener.tabHost.getContext()).equals("com.model.s10.launcher.s10.plugin") && !SettingData.getLauncherModel(this.clickListener.tabHost.getContext()).equals("com.model.s10.launcher.os.plugin") && "N Style".equals(SettingData.getDrawerOrientation(this.clickListener.tabHost.mContext))) {
            visibility = 1;
        }
        if (visibility != 0) {
            this.clickListener.tabHost.mColorBar.setVisibility(View.VISIBLE);
        } else {
            this.clickListener.tabHost.mColorBar.setVisibility(View.GONE);
        }
        if (this.clickListener.tabHost.mColorSortView != null) {
            this.clickListener.tabHost.mColorSortView.clearColorFilter();
            // The select icon stays untinted because the filter was just cleared; the unselected
            // icon gets a multiply tint taken from night mode first, then the Light style, then
            // the dark menu color.
            if (sortMode == 5) {
                this.clickListener.tabHost.mColorSortView.setImageResource(R.drawable.ic_color_sort_select);
            } else {
                this.clickListener.tabHost.mColorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
                if (Launcher.DRAWER_NIGHT_MODE) {
                    this.clickListener.tabHost.mColorSortView.setColorFilter(this.clickListener.tabHost.getResources().getColor(R.color.color_dark_drawer), PorterDuff.Mode.MULTIPLY);
                } else if (TextUtils.equals("Light", SettingData.getDrawerBgColorStyle(this.clickListener.tabHost.getContext()))) {
                    int color = ThemeUtil.getColorPrimary(this.clickListener.tabHost.mContext);
                    // A value of -1 from getColorPrimary falls back to the icon primary color.
                    if (color == -1) {
                        color = ThemeUtil.getIconColorPrimary(this.clickListener.tabHost.mContext);
                    }
                    this.clickListener.tabHost.mColorSortView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                } else {
                    this.clickListener.tabHost.mColorSortView.setColorFilter(this.clickListener.tabHost.getResources().getColor(R.color.drawer_menu_color_dark), PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        if (!(this.clickListener.tabHost.mNavBar == null || this.clickListener.tabHost.mSearchKBView == null)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.clickListener.tabHost.mNavBar.getLayoutParams();
            DisplayMetrics displayMetrics = this.clickListener.tabHost.getContext().getResources().getDisplayMetrics();
            // The inset is the nav bar's layout height plus 50dp in pixels for mode 5 on an N
            // Style drawer, and plus 0 otherwise.
            if (sortMode == 5 && SettingData.getDrawerOrientation(this.clickListener.tabHost.getContext()).equals("N Style")) {
                visibility = DynamicGrid.pxFromDp(50.0f, displayMetrics);
            } else {
                visibility = DynamicGrid.pxFromDp(0.0f, displayMetrics);
            }
            this.clickListener.tabHost.mSearchKBView.setInset(layoutParams.height + visibility);
        }
        // Returning true accepts the new value.
        return true;
    }
}
