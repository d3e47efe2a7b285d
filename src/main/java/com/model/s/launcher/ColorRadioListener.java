/*
 * Reacts to a pick in the color bar's radio group by mapping the checked button to a color index.
 * That index and the button's screen x go into static fields of AppsCustomizeTabHost; the index is
 * also persisted and the apps view refreshed. When the current page is an
 * AppsCustomizeCellLayoutNVertical, its recycler view also receives the new x and has
 * changingRadius called.
 */
package com.model.s.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.model.s.launcher.allapps.AllAppsRecyclerView;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

/**
 * Keeps the seven color buttons so each checked id can be mapped back to its view for a screen
 * position.
 */
class ColorRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AppsCustomizeTabHost tabHost;
    final Button allButton;
    final RadioButton redButton;
    final RadioButton yellowButton;
    final RadioButton greenButton;
    final RadioButton blueButton;
    final RadioButton purpleButton;
    final RadioButton blackButton;

    ColorRadioListener(AppsCustomizeTabHost tabhost, Button allButton, RadioButton redButton, RadioButton yellowButton, RadioButton greenButton, RadioButton blueButton, RadioButton purpleButton, RadioButton blackButton) {
        this.tabHost = tabhost;
        this.allButton = allButton;
        this.redButton = redButton;
        this.yellowButton = yellowButton;
        this.greenButton = greenButton;
        this.blueButton = blueButton;
        this.purpleButton = purpleButton;
        this.blackButton = blackButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int[] iArr;
        int[] location;
        // Each id maps to an index: all 0, red 1, yellow 2, green 3, blue 4, purple 5, black 6.
        // For example, checking blue stores 4 and sets centerX to the blue button's left edge in
        // screen pixels.
        switch (checkedId) {
            case R.id.color_all:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 0;
                iArr = new int[2];
                this.allButton.getLocationOnScreen(iArr);
                // getLocationOnScreen fills the x and then the y of the view's top-left corner,
                // and only the x is kept.
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_black:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 6;
                iArr = new int[2];
                this.blackButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_blue:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 4;
                iArr = new int[2];
                this.blueButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_green:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 3;
                iArr = new int[2];
                this.greenButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_purple:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 5;
                iArr = new int[2];
                this.purpleButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_red:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 1;
                iArr = new int[2];
                this.redButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            case R.id.color_yellow:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 2;
                iArr = new int[2];
                this.yellowButton.getLocationOnScreen(iArr);
                AppsCustomizeTabHost.centerX = iArr[0];
                location = iArr;
                location[1] = location[1];
                break;
            // An unknown id falls back to index 0 but leaves centerX at its previous value.
            default:
                AppsCustomizeTabHost.COLOR_BAR_CHOSEN = 0;
                break;
        }
        // After this call the static field and the stored setting hold the same index.
        SettingData.setColorChosen(this.tabHost.getContext(), AppsCustomizeTabHost.COLOR_BAR_CHOSEN);
        this.tabHost.mAppsCustomizePane.refreshAppsView();
        // Only the page at mCurrentPage is checked; other page types get no center or radius
        // update.
        View pageAt = this.tabHost.mAppsCustomizePane.getPageAt(this.tabHost.mAppsCustomizePane.mCurrentPage);
        if (pageAt instanceof AppsCustomizeCellLayoutNVertical) {
            AllAppsRecyclerView recyclerView = ((AppsCustomizeCellLayoutNVertical) pageAt).getAppsCustomizeVerticalContainer();
            // The new centerX goes to the recycler view with false before changingRadius is
            // called.
            recyclerView.setCenterLocation(AppsCustomizeTabHost.centerX, false);
            recyclerView.changingRadius();
        }
    }
}
