package com.model.s.launcher;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.model.s.launcher.data.UserFonts;
import com.model.s10.launcher.R;

import java.util.List;

/**
 * List of the fonts to use for labels: the system font plus the fonts the last font scan found.
 */
public class FontListPreference extends ListPreference {

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetArrayList();
    }

    /** Reloads the entries from the fonts saved by the last scan. */
    public void resetArrayList() {
        List<String> fonts = UserFonts.getSavedFonts(getContext());
        CharSequence[] entries = new CharSequence[fonts.size() + 1];
        CharSequence[] values = new CharSequence[fonts.size() + 1];
        entries[0] = getContext().getString(R.string.pref_theme_font_default);
        values[0] = "";
        for (int i = 0; i < fonts.size(); i++) {
            String font = fonts.get(i);
            entries[i + 1] = font.substring(font.lastIndexOf('/') + 1);
            values[i + 1] = font;
        }
        setEntries(entries);
        setEntryValues(values);
    }
}
