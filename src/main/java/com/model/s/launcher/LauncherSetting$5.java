package com.model.s.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.model.s.launcher.util.HelpActivity;

class LauncherSetting$5 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$5(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        Context context = this.this$0;
        Intent cIntent = new Intent(this.this$0, HelpActivity.class);
        // Extras 101 and 206 are read by HelpActivity and choose its title mode and page.
        cIntent.putExtra("show_or_hide_title", 101);
        cIntent.putExtra("switch_webview_select", 206);
        context.startActivity(cIntent);
        return false;
    }
}
