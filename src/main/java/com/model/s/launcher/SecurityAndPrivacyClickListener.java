/*
 * Routes a click on security and privacy settings. When Utilities.IS_IOS_LAUNCHER is set, it opens
 * the preference activity directly. Otherwise the click goes through a pattern step: the unlock
 * screen if a pattern is saved, or a notice dialog tagged for pattern creation if none is saved.
 */
package com.model.s.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.s.launcher.locker.UnlockPatternActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.s10.launcher.R;

class SecurityAndPrivacyClickListener implements Preference.OnPreferenceClickListener {

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick();
        if (Utilities.IS_IOS_LAUNCHER) {
            ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(setting);
            // Only this branch reports the click as consumed; the pattern paths below return
            // false.
            return true;
        }
        // TextUtils.isEmpty treats both null and "" as no saved pattern, so either case leads to
        // the create path.
        if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(setting))) {
            UnlockPatternActivity.startUnlockActivity(setting, LauncherSetting.REQUEST_UNLOCK_PATTERN, null, null);
            return false;
        } else {
            LauncherSetting.showNoticesPrefDialog(setting, R.string.dialog_security_and_privacy_message, LauncherSetting.REQUEST_CREATE_PATTERN);
            return false;
        }
    }

    SecurityAndPrivacyClickListener(LauncherSetting setting) {
        super();
        this.setting = setting;
    }
}
