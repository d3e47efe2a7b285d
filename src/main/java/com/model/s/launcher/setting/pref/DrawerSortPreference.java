/*
 * Settings page for the app drawer. It loads its preferences from XML, gathers the sort mode and
 * the quick A-Z bar into a collapsible group, and reports changes through
 * LauncherSetting.GAOnPreferenceChange. saveTheSortState tracks the sort mode, and the A-Z bar
 * checkbox is enabled only while that mode is 0. Choosing mode 3 opens a drag-arrange activity,
 * and the mode is committed only when that activity returns RESULT_OK to onActivityResult.
 */
package com.model.s.launcher.setting.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.annotation.Nullable;

import com.model.s.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.s.launcher.LauncherSetting;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.setting.sub.IconListPreference;
import com.model.s10.launcher.R;

public class DrawerSortPreference extends PreferenceFragment {

  CheckBoxPreference pref_drawer_enable_quick_A_Z_bar;
  /**
   * Stays -1 until onCreate reads the stored sort mode; 3 is the mode that goes through the
   * arrange screen.
   */
  int saveTheSortState = -1;
  private IconListPreference pref_apps_sort_new_second;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 301 is the request code used when sort mode 3 is picked. A cancelled result changes nothing,
    // so the previous mode stays.
    if (requestCode == 301){
      if (resultCode == Activity.RESULT_OK) {
        saveTheSortState = 3;
        if (pref_drawer_enable_quick_A_Z_bar != null) {
          pref_drawer_enable_quick_A_Z_bar.setEnabled(false);
        }
        if (pref_apps_sort_new_second != null) {
          // Writing "3" here stores the mode that the change listener refused while the arrange
          // screen was open.
          pref_apps_sort_new_second.setValue(saveTheSortState +"");
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings_drawer_host_sorting);
    // The sort mode and the A-Z bar it enables are held in a group that expands and collapses.
    ExpandablePreferenceGroup sortGroup = new ExpandablePreferenceGroup(getActivity());
    sortGroup.setTitle(R.string.drawer_apps_sort_title);
    getPreferenceScreen().addPreference(sortGroup);
    // findPreference still finds these two after the move, because preference groups search their
    // nested children.
    for (String key : new String[] {"pref_apps_sort_new_second", "pref_drawer_enable_quick_A_Z_bar"}) {
      Preference sub = findPreference(key);
      getPreferenceScreen().removePreference(sub);
      sortGroup.addPreference(sub);
    }

    pref_drawer_enable_quick_A_Z_bar = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
    DialogPreference slideOrientation = (IconListPreference) findPreference("pref_drawer_slide_orientation");
    if (slideOrientation != null) {
      slideOrientation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          LauncherSetting.GAOnPreferenceChange();
          return true;
        }
      });
    }

    pref_apps_sort_new_second = (IconListPreference) findPreference("pref_apps_sort_new_second");
    if (pref_apps_sort_new_second != null) {
      pref_apps_sort_new_second.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          LauncherSetting.GAOnPreferenceChange();
          int value = Integer.parseInt((String) newValue);
          // Example: with the mode at 0, picking 3 starts the arrange screen and returns false, so
          // the list stays at 0 until a RESULT_OK sets it. If the mode is already 3, the screen
          // opens again and the change is accepted.
          if (value == 3) {
            Intent intent = new Intent(getActivity(), DraggableGridViewPagerTestActivity.class);
            startActivityForResult(intent, 301);
            if (saveTheSortState != 3) {
              return false;
            }
          }
          saveTheSortState = value;
          pref_drawer_enable_quick_A_Z_bar.setEnabled(saveTheSortState == 0);
          return true;
        }
      });
    }
    // The initial enabled state comes from the stored mode; for example, a stored 1 disables the
    // A-Z bar.
    saveTheSortState = SettingData.getAppsSort(getActivity());
    pref_drawer_enable_quick_A_Z_bar.setEnabled(saveTheSortState == 0);
  }

}
