package com.model.s.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.model.s.launcher.data.UserFonts;
import com.model.s10.launcher.R;

/**
 * Receives scan progress messages from UserFonts and updates the scan dialog. It uses the
 * no-argument Handler constructor, so it is bound to the looper of the thread that creates it.
 */
class ScanFontsProgressHandler extends Handler {
    final AlertDialog dialog;

    final TextView pkgnameTextView;
    final TextView countTextView;
    final ScanFontsClickListener clickListener;

    ScanFontsProgressHandler(ScanFontsClickListener clickListener, TextView pkgText, TextView countText, AlertDialog dialog) {
        this.clickListener = clickListener;
        pkgnameTextView = pkgText;
        countTextView = countText;
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.obj is cast to WorkerArgs before the switch, so every message must carry one. arg1
        // selects the action, and other values do nothing.
        UserFonts.WorkerArgs args = (UserFonts.WorkerArgs) msg.obj;
        switch (msg.arg1) {
            case 1:
                pkgnameTextView.setText(args.pkgName);
                break;
            // For example, a pkgCount of 12 fills the count string with 12.
            case 2:
                countTextView.setText(clickListener.launcherSetting.getString(R.string.pref_theme_scan_font_count, Integer.valueOf(args.pkgCount)));
                break;
            // Finishing: when args.isSave is true, the font preference's list is reset so it picks
            // up the scan result, and then the dialog is dismissed if still showing.
            case 3:
                if (args.isSave && clickListener.launcherSetting.pref_theme_select_font != null) {
                    clickListener.launcherSetting.pref_theme_select_font.resetArrayList();
                }
                try {
                    // Errors while dismissing are caught and ignored, and the switch ends either
                    // way.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
                break;
        }
    }
}
