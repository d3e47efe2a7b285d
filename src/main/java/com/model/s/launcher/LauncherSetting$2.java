package com.model.s.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Unchecks infinite scrolling when the sidebar reports that the Google Now page was enabled with a
 * true extra.
 */
class LauncherSetting$2 extends BroadcastReceiver {

    final LauncherSetting this$0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Null checks on the intent and the preference, since the preference may not exist on this
        // screen.
        if (TextUtils.equals(intent.getAction(), "com.model.s10.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW") && intent.getBooleanExtra("extra_boolean", false) && this$0.pref_destop_enable_infinite_scrolling != null) {
            this$0.pref_destop_enable_infinite_scrolling.setChecked(false);
            this$0.pref_destop_enable_infinite_scrolling.shouldCommit();
        }
    }

    LauncherSetting$2(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
