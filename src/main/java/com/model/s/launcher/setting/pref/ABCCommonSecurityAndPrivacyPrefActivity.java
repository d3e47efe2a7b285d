/*
 * Screen for the security and privacy settings; creation is handed to BaseThemeActivity unchanged.
 */
package com.model.s.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.model.s.launcher.BaseThemeActivity;

/**
 * Screen for the security and privacy settings.
 */
public class ABCCommonSecurityAndPrivacyPrefActivity extends BaseThemeActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so the given context is expected to be an Activity.
     */
    public static void startPrefActivity(Context context) {
        context.startActivity(new Intent(context, ABCCommonSecurityAndPrivacyPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
