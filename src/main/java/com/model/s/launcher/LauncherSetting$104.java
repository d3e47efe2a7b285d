package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.s.launcher.locker.UnlockPatternActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.s10.launcher.R;

/**
 * Security and privacy entry: iOS-style builds open the preference activity directly and consume
 * the click.
 */
class LauncherSetting$104 implements Preference.OnPreferenceClickListener {

    final LauncherSetting this$0;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        if (Utilities.IS_IOS_LAUNCHER) {
            ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(this$0);
            return true;
        }
        // A stored unlock pattern means the user must pass the pattern check first, with request
        // code 1102.
        if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(this$0))) {
            UnlockPatternActivity.startUnlockActivity(this$0, 1102, null, null);
            return false;
        } else {
            LauncherSetting.showNoticesPrefDialog(this$0, R.string.dialog_security_and_privacy_message, 101);
            return false;
        }
    }

    LauncherSetting$104(LauncherSetting launcherSetting) {
        super();
        this$0 = launcherSetting;
    }
}
