/*
 * Opens the settings activity, checks that its preference tree loaded, and checks that the
 * horizontal margin listener sets the summary from the entries array.
 */
package com.model.s.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.Preference;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    @Test
    public void opensWithItsPreferenceScreenAndListeners() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        assertNotNull(setting.findPreference("desktop"));

        Preference margin = setting.findPreference("pref_desktop_horizontal_margin");
        // The listener is called directly: the value "2" selects index 2 of the margin entries
        // array as the summary.
        margin.getOnPreferenceChangeListener().onPreferenceChange(margin, "2");
        assertEquals(setting.getResources().getStringArray(R.array.pref_desktop_margin_entries)[2],
                margin.getSummary());
    }
}
