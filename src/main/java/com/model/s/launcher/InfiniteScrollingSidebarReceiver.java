/*
 * Broadcast receiver that unchecks the desktop infinite-scrolling preference held by
 * LauncherSetting when a specific sidebar broadcast arrives with its flag set.
 */
package com.model.s.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class InfiniteScrollingSidebarReceiver extends BroadcastReceiver {

    final LauncherSetting setting;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // All three conditions must hold: the exact action, extra_boolean true (a missing extra
        // counts as false), and the preference already created. TextUtils.equals also tolerates a
        // null action.
        if (TextUtils.equals(intent.getAction(), "com.model.s10.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW") && intent.getBooleanExtra("extra_boolean", false) && setting.pref_destop_enable_infinite_scrolling != null) {
            setting.pref_destop_enable_infinite_scrolling.setChecked(false);
            setting.pref_destop_enable_infinite_scrolling.shouldCommit();
        }
    }

    InfiniteScrollingSidebarReceiver(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
