/*
 * Starts a search when the search button's ripple finishes. It picks between the in-drawer search
 * view, the in-app SearchActivity and the system global search activity, based on the build flags,
 * the device orientation and the stored desktop search page setting.
 */
package com.model.s.launcher;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.example.search.SearchActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.ripple.layout.RippleView;

class SearchClickListener implements RippleView.OnCompleteListener {
    final AppsCustomizeTabHost tabHost;

    SearchClickListener(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Creative launcher builds search inside the drawer view; other builds act only when the
        // context is a Launcher.
        if (Utilities.IS_CREATIVE_LAUNCHER) {
            tabHost.mSearchKBView.enterSearch(0);
        } else if (tabHost.mContext instanceof Launcher) {
            Launcher launcher = (Launcher) tabHost.mContext;
            int landscapeMode;
            String searchPage = SettingData.getDesktopSearchPage(launcher.getApplicationContext());
            // landscape X / S10 launchers always use the global search
            if (launcher.getDeviceProfile().isLandscape && (Utilities.IS_X_LAUNCHER || Utilities.IS_S10_LAUNCHER)) {
                landscapeMode = 1;
            } else {
                landscapeMode = 0;
            }
            boolean briefMode = false;
            // The enhanced and google page settings open the in-app page in portrait;
            // native_search_page always goes to the global search.
            if (("enhanced_search_page".equals(searchPage) || "google_search_page".equals(searchPage)) && landscapeMode == 0) {
                launcher.setRecentAppsToSearchPage();
                SearchActivity.startSearch(launcher, briefMode, true);
            } else if ("native_search_page".equals(searchPage) || landscapeMode != 0) {
                ComponentName cn;
                SearchManager searchManager =
                        (SearchManager) launcher.getSystemService(Context.SEARCH_SERVICE);
                // On API level 16 and below cn stays null, so the in-app search below is used.
                if(Build.VERSION.SDK_INT > 16){
                    cn = searchManager.getGlobalSearchActivity();
                }else {
                    cn = null;
                }
                // Without a global search activity the in-app page opens instead, the same as for
                // the enhanced or google setting.
                if (cn == null) {
                    launcher.setRecentAppsToSearchPage();
                    SearchActivity.startSearch(launcher, briefMode, true);
                    return;
                }
                Intent intent = new Intent("android.search.action.GLOBAL_SEARCH");
                intent.addFlags(268435456);
                intent.setComponent(cn);
                try {
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Launcher", "Global search activity not found: " + cn);
                }
            }
        }
    }
}
