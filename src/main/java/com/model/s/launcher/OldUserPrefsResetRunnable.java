/*
 * For users flagged as old, removes ten stored tracking keys from the PrefsStore file and commits
 * them. It then records version 88 and the current time in the default shared preferences. New
 * users are left untouched.
 */
package com.model.s.launcher;

import android.preference.PreferenceManager;

import com.model.s.launcher.util.AppUtil;

import common.prefs.data.PrefsStore;

class OldUserPrefsResetRunnable implements Runnable {
	final Launcher launcher;

	OldUserPrefsResetRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	public void run() {
		if (AppUtil.isOldUser(launcher)) {
			String prefsName = PrefsStore.getPrefsName(launcher);
			PrefsStore prefsStore = PrefsStore.get(launcher);
			prefsStore.remove(prefsName, "pref_ga_already_track_date");
			prefsStore.remove(prefsName, "pref_ga_oneday_open_app_num");
			prefsStore.remove(prefsName, "pref_ga_oneday_open_app_num_string");
			prefsStore.remove(prefsName, "pref_ga_oneday_open_app_times");
			prefsStore.remove(prefsName, "pref_ga_oneday_install_app_times");
			prefsStore.remove(prefsName, "pref_ga_oneday_uninstall_app_times");
			prefsStore.remove(prefsName, "pref_ga_oneday_open_folder_times");
			prefsStore.remove(prefsName, "pref_ga_first_run_day_and_hour");
			prefsStore.remove(prefsName, "pref_ga_is_oneday_retention_sent");
			prefsStore.remove(prefsName, "pref_ga_is_sevenday_retention_sent");
			// Commits the removals as one batch after all ten keys are queued.
			prefsStore.commit();
			// The editor's commit writes at once and returns a success flag, which is ignored
			// here.
			PreferenceManager.getDefaultSharedPreferences(launcher)
					.edit().putInt("key_primary_version", 88).putLong("key_current_version_install_time",
							System.currentTimeMillis()).commit();
		}

	}
}
