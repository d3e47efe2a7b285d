/*
 * Opens the in-app help screen configured to show the terms of service when its preference is
 * clicked, after running the shared click hook.
 */
package com.model.s.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.util.HelpActivity;

class TermsOfServiceClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    TermsOfServiceClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        Intent cIntent = new Intent(setting, HelpActivity.class);
        // The two integer extras tell HelpActivity which title and web content to show, and are
        // passed as they stand.
        cIntent.putExtra("show_or_hide_title", 101);
        cIntent.putExtra("switch_webview_select", 206);
        setting.startActivity(cIntent);
        // False keeps the default click handling running.
        return false;
    }
}
