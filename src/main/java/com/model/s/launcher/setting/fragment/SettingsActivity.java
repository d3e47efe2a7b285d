/*
 * Opens one settings page picked by the "extra_page" extra; only the Gmail unread page is handled,
 * and any other or missing value leaves an empty screen.
 */
package com.model.s.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

/**
 * Single settings pages opened from other screens; the page is chosen by "extra_page". The Gmail
 * page switches the unread-Gmail badge on or off.
 */
public class SettingsActivity extends Activity {
    private static final String EXTRA_PAGE = "extra_page";
    private static final String PAGE_GMAIL_UNREAD = "gmail_unread";

    public static void startGmailUnreadActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_PAGE, PAGE_GMAIL_UNREAD);
        // A context that is not an Activity has no task to join, so the new activity needs its own
        // task to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PAGE_GMAIL_UNREAD.equals(getIntent().getStringExtra(EXTRA_PAGE))) {
            setTitle(R.string.gmail_unread_title);
            setContentView(R.layout.settings_gmail_unread);
            Switch enable = findViewById(R.id.gmail_unread_switch);
            // The switch is set from the stored value before the listener is attached, so this
            // first setChecked does not write the setting back.
            enable.setChecked(SettingData.getNotificationEnableUnreadGmail(this));
            enable.setOnCheckedChangeListener((button, isChecked) ->
                    SettingData.setNotificationEnableUnreadGmail(this, isChecked));
        }
    }
}
