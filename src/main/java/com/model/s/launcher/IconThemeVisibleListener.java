package com.model.s.launcher;

import android.content.pm.PackageManager;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.ImageView;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.sub.CustomPreference;
import com.model.s10.launcher.R;

/**
 * Puts a preview icon of the current theme beside the icon theme preference whenever that
 * preference becomes visible.
 */
class IconThemeVisibleListener implements CustomPreference.OnPreferenceVisibleListener {
    final LauncherSetting setting;

    IconThemeVisibleListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public boolean onPreferenceVisible(Preference preference) {
        ImageView imageView = new ImageView(setting);
        String iconPack = SettingData.getThemePackageName(setting);
        try {
            // The four listed package names all show the app's own launcher icon, and any other
            // name is looked up through the package manager.
            if (TextUtils.equals(iconPack, "com.model.s10.launcher.androidL") || TextUtils.equals(iconPack, "native") || TextUtils.equals(iconPack, "com.model.s10.launcher.colortheme") || TextUtils.equals(iconPack, "com.model.s10.launcher")) {
                imageView.setImageResource(R.mipmap.ic_launcher_home);
            } else {
                imageView.setImageDrawable(setting.getPackageManager().getApplicationIcon(iconPack));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setting.pref_icon_theme.setWidgetLayout(imageView);
        // The listener returns true in both the found and the not-found case.
        return true;
    }
}
