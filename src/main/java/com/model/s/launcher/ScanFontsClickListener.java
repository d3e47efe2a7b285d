/*
 * Starts a font scan when its preference is clicked and shows a progress dialog while the scan
 * runs. UserFonts scans the packages and reports progress through ScanFontsProgressHandler.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.data.UserFonts;
import com.model.s10.launcher.R;

class ScanFontsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    ScanFontsClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    /**
     * Builds and shows the dialog first and starts the scan only afterwards, so the handler
     * receives a dialog that is already showing and can close it.
     */
    private void showThemeScanFontDialog() {
        View scanfont_layout = launcherSetting.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
        TextView pkgnameTextView = (TextView) scanfont_layout.findViewById(R.id.theme_scan_font_pakge);
        TextView countTextView = (TextView) scanfont_layout.findViewById(R.id.theme_scan_font_count);
        // The count text starts at 0 until the handler reports a count.
        countTextView.setText(launcherSetting.getString(R.string.pref_theme_scan_font_count, Integer.valueOf(0)));
        final UserFonts fonts = UserFonts.getInstance();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
        // Cancel and any other dismissal both call stopScanning, so closing the dialog in any way
        // stops the scan.
        builder.setTitle(R.string.pref_theme_scan_font_title).setView(scanfont_layout).setNegativeButton(R.string.cancel, (di, which) -> {
            fonts.stopScanning();
            di.dismiss();
        }).setOnDismissListener(d -> fonts.stopScanning());
        AlertDialog dialog = builder.show();
        fonts.scanAvailablePackages(launcherSetting, new ScanFontsProgressHandler(this, pkgnameTextView, countTextView, dialog));
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        // Any exception while inflating, showing or starting the scan is caught and ignored, and
        // the click still returns false.
        try {
            showThemeScanFontDialog();
        } catch (Exception e) {
        }
        return false;
    }
}
