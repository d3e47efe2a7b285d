/*
 * On a click, sets two drawer preferences from the show-pages-as-cards checkbox. Checked selects
 * the "Circle" transition and a black label color; unchecked selects "Zoom" and white. Each target
 * is skipped when null, while pref_drawer_show_pages_as_cards is read without a null check.
 */
package com.model.s.launcher;

import android.preference.Preference;

class DrawerTransitionClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	DrawerTransitionClickListener(LauncherSetting setting) {
		launcherSetting = setting;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.GAOnPreferenceClick();
		if (launcherSetting.pref_drawer_transition_animation != null) {
			launcherSetting.pref_drawer_transition_animation.
					setValue(launcherSetting.pref_drawer_show_pages_as_cards.isChecked() ? "Circle" : "Zoom");
		}
		if (launcherSetting.pref_drawer_icon_label_color != null) {
			launcherSetting.pref_drawer_icon_label_color.setColor
					(launcherSetting.pref_drawer_show_pages_as_cards.isChecked() ? launcherSetting.getResources().
							getColor(android.R.color.black) : launcherSetting.getResources().getColor
							(android.R.color.white));
		}
		return false;
	}
}
