package com.model.s.launcher.hide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.model.s.launcher.setting.data.SettingData;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

/**
 * Screen for choosing the app whose unread count a notification badge shows.
 */
public class ABCChoseNotificationAppActivity extends SelectAppsActivity {
    public static final String EXTRA_PKGS = "extra_pkgs";
    public static final String EXTRA_KEY = "extra_key";

    /** Opens the chooser with the current apps ("package;class;") for the badge's preference key. */
    public static void startActivity(Context context, String pkgs, String key) {
        Intent intent = new Intent(context, ABCChoseNotificationAppActivity.class);
        intent.putExtra(EXTRA_PKGS, pkgs);
        intent.putExtra(EXTRA_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The current app starts checked, so Done alone turns the count on with it.
        String[] current = String.valueOf(getIntent().getStringExtra(EXTRA_PKGS)).split(";");
        ArrayList<ComponentName> selected = new ArrayList<>();
        if (current.length >= 2) {
            selected.add(new ComponentName(current[0], current[1]));
        }
        getIntent().putParcelableArrayListExtra(EXTRA_SELECTED, selected).putExtra(EXTRA_SINGLE_CHOICE, true);
        super.onCreate(savedInstanceState);
    }

    /** Keeps the picked app as "package;class;" under the key and turns its count on. */
    @Override
    protected void onDone(ArrayList<ComponentName> selected) {
        if (!selected.isEmpty()) {
            String key = getIntent().getStringExtra(EXTRA_KEY);
            ComponentName app = selected.get(0);
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(key, app.getPackageName() + ";" + app.getClassName() + ";").apply();
            if ("pref_more_missed_call_count_string".equals(key)) {
                SettingData.setNotificationEnableMissedCall(this, true);
            } else if ("pref_more_unread_sms_count_string".equals(key)) {
                SettingData.setNotificationEnableUnreadSMS(this, true);
            } else {
                SettingData.setNotificationEnableUnreadGmail(this, true);
            }
        }
        finish();
    }
}
