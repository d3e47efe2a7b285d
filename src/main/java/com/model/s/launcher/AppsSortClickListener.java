/*
 * Opens the apps-sort choice dialog when the sort button's ripple finishes, choosing its options
 * from the drawer orientation and handing the user's pick to an AppsSortChangeListener.
 */
package com.model.s.launcher;

import android.preference.PreferenceManager;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.sub.IconListPreference;
import com.model.s.ripple.layout.RippleView;
import com.model.s10.launcher.R;

class AppsSortClickListener implements RippleView.OnCompleteListener {
    final AppsCustomizeTabHost tabHost;

    AppsSortClickListener(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        IconListPreference iconListPreference = new IconListPreference(this.tabHost.getContext());
        // Horizontal and N Style drawers get the option arrays that include color sort; other
        // orientations get the arrays without it, while the primes array is the same either way.
        if (SettingData.getDrawerOrientation(this.tabHost.getContext()).equals("Horizontal") || SettingData.getDrawerOrientation(this.tabHost.getContext()).equals("N Style")) {
            iconListPreference.setEntryValues(R.array.pref_apps_sort_new_values);
            iconListPreference.setEntries(R.array.pref_apps_sort_new_entries);
            iconListPreference.setEntryPrimes(this.tabHost.mContent.getResources().getTextArray(R.array.pref_apps_sort_new_primes));
        } else {
            iconListPreference.setEntryValues(R.array.pref_apps_sort_new_values_without_color);
            iconListPreference.setEntries(R.array.pref_apps_sort_new_entries_without_color);
            iconListPreference.setEntryPrimes(this.tabHost.mContent.getResources().getTextArray(R.array.pref_apps_sort_new_primes));
        }
        // A list without the color option cannot show a stored mode 5, so for other orientations
        // the mode is reset to 0 and 0 is preselected; otherwise the preselection comes from the
        // pref_apps_sort_new_second string, defaulting to 0.
        if (SettingData.getDrawerOrientation(this.tabHost.getContext()).equals("Horizontal") || SettingData.getDrawerOrientation(this.tabHost.getContext()).equals("N Style") || SettingData.getAppsSort(this.tabHost.getContext()) != 5) {
            iconListPreference.setValue(PreferenceManager.getDefaultSharedPreferences(this.tabHost.getContext()).getString("pref_apps_sort_new_second", "0"));
        } else {
            SettingData.setAppsSort(this.tabHost.getContext(), 0);
            iconListPreference.setValue("0");
        }
        iconListPreference.setKey("pref_apps_sort_new_second");
        iconListPreference.setDialogTitle(R.string.menu_apps_sort);
        iconListPreference.showDialogSortAndStyle();
        // The change listener gets this object so it can reach the same tab host.
        iconListPreference.setOnPreferenceChangeListener(new AppsSortChangeListener(this));
    }
}
