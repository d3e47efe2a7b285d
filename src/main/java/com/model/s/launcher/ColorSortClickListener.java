/*
 * Toggles color sort when the color-sort button's ripple finishes. It flips the stored sort mode
 * between 5 and 0, retints and swaps the button icon, may switch the drawer to N Style, and then
 * sets the color bar and the search inset. The onSort flag holds the state from before the toggle,
 * so true means color sort is being turned off.
 */
package com.model.s.launcher;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.theme.ThemeUtil;
import com.model.s.ripple.layout.RippleView;
import com.model.s10.launcher.R;

import base.util.prefs.PrefStore;

class ColorSortClickListener implements RippleView.OnCompleteListener {
    final AppsCustomizeTabHost tabHost;

    ColorSortClickListener(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        int sortMode = SettingData.getAppsSort(this.tabHost.getContext());
        boolean onSort = false;
        if (sortMode == 5) {
            onSort = true;
        }
        boolean orientationChanged = false;
        // For example, a stored mode of 2 becomes 5, and a stored 5 becomes 0 rather than the mode
        // used before color sort.
        SettingData.setAppsSort(this.tabHost.mContext, (!onSort ? 1 : 0) != 0 ? 5 : 0);
        this.tabHost.mColorSortView.clearColorFilter();
        // Only the turned-off state is tinted, using night mode first, then the Light background
        // style, then the dark menu color; when turning on, the cleared filter leaves the select
        // icon untinted.
        if (onSort) {
            if (Launcher.DRAWER_NIGHT_MODE) {
                this.tabHost.mColorSortView.setColorFilter(this.tabHost.getResources().getColor(R.color.color_dark_drawer), PorterDuff.Mode.MULTIPLY);
            } else if (TextUtils.equals("Light", SettingData.getDrawerBgColorStyle(this.tabHost.getContext()))) {
                int color = ThemeUtil.getColorPrimary(this.tabHost.mContext);
                if (color == -1) {
                    color = ThemeUtil.getIconColorPrimary(this.tabHost.mContext);
                }
                this.tabHost.mColorSortView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            } else {
                this.tabHost.mColorSortView.setColorFilter(this.tabHost.getResources().getColor(R.color.drawer_menu_color_dark), PorterDuff.Mode.MULTIPLY);
            }
        }
        if ((!onSort ? 1 : 0) != 0) {
            this.tabHost.mColorSortView.setImageResource(R.drawable.ic_color_sort_select);
        } else {
            this.tabHost.mColorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
        }
        if ((!onSort ? 1 : 0) != 0) {
            // For the two plugin launcher models, color sort is stored but the bar stays hidden.
            if (!SettingData.getLauncherModel(this.tabHost.getContext()).equals("com.model.s10.launcher.s10.plugin") && !SettingData.getLauncherModel(this.tabHost.getContext()).equals("com.model.s10.launcher.os.plugin")) {
                String orientation = SettingData.getDrawerOrientation(this.tabHost.mContext);
                if (!("N Style".equals(orientation) || "Horizontal".equals(orientation))) {
                    // color sort needs a drawer that shows the color bar
                    PrefStore.getInstance(this.tabHost.mContext).putString(PrefStore.getPrefsName(this.tabHost.mContext), "pref_drawer_slide_orientation", "N Style");
                    orientationChanged = true;
                }
                // This visibility is final only when mNavBar or mSearchKBView is null; otherwise
                // the block below sets the bar again.
                this.tabHost.mColorBar.setVisibility(View.VISIBLE);
            }else{
                this.tabHost.mColorBar.setVisibility(8);
            }
        } else {
            this.tabHost.mColorBar.setVisibility(8);
        }
        // For example, turning on with a non-plugin model and a Horizontal drawer shows the bar
        // above. Here, orientationChanged is false and the orientation is not N Style, so the bar
        // is hidden and no inset is added.
        if (this.tabHost.mNavBar != null && this.tabHost.mSearchKBView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.tabHost.mNavBar.getLayoutParams();
            DisplayMetrics displayMetrics = this.tabHost.getContext().getResources().getDisplayMetrics();
            int infoVisibility;
            // The 50dp inset for the color bar is added only when sort was just turned on, the
            // model is not a plugin one and the orientation is N Style or was just changed to it;
            // otherwise the bar is hidden and no inset is added.
            String model = SettingData.getLauncherModel(this.tabHost.getContext());
            if (!orientationChanged && (onSort || !SettingData.getDrawerOrientation(this.tabHost.getContext()).equals("N Style")
                    || model.equals("com.model.s10.launcher.s10.plugin") || model.equals("com.model.s10.launcher.os.plugin"))) {
                infoVisibility = DynamicGrid.pxFromDp(0.0f, displayMetrics);
                this.tabHost.mColorBar.setVisibility(View.GONE);
            } else {
                infoVisibility = DynamicGrid.pxFromDp(50.0f, displayMetrics);
                this.tabHost.mColorBar.setVisibility(0);
            }
            // The inset is the nav bar's layout height plus 0 or 50dp converted to pixels.
            this.tabHost.mSearchKBView.setInset(layoutParams.height + infoVisibility);
        }
    }
}
