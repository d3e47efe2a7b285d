package com.model.s.launcher;

import android.content.pm.PackageManager;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.ImageView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.sub.CustomPreference;
import com.model.s10.launcher.R;

class LauncherSetting$38 implements CustomPreference.OnPreferenceVisibleListener {
    final LauncherSetting this$0;

    LauncherSetting$38(LauncherSetting this$0) {
        this.this$0 = this$0;
    }

    /**
     * Shows the current icon pack's icon beside the theme entry. The launcher's own theme names
     * use the bundled icon; any other name is looked up as an installed package.
     */
    public boolean onPreferenceVisible(Preference preference) {
        ImageView imageView = new ImageView(this.this$0);
        String iconPack = SettingData.getThemePackageName(this.this$0);
        try {
            if (TextUtils.equals(iconPack, "com.model.s10.launcher.androidL") || TextUtils.equals(iconPack, "native") || TextUtils.equals(iconPack, "com.model.s10.launcher.colortheme") || TextUtils.equals(iconPack, "com.model.s10.launcher")) {
                imageView.setImageResource(R.mipmap.ic_launcher_home);
            } else {
                imageView.setImageDrawable(this.this$0.getPackageManager().getApplicationIcon(iconPack));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.this$0.pref_icon_theme.setWidgetLayout(imageView);
        return true;
    }
}
