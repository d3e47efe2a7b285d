package com.model.s.launcher.theme;

import android.content.Context;
import android.util.TypedValue;

import com.model.s10.launcher.R;

/**
 * Colours of the current theme.
 */
public class ThemeUtil {

    /** The theme's android:colorPrimary, or -1 when the theme defines none. */
    public static int getColorPrimary(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return -1;
    }

    /** The launcher's own primary colour for tinting icons. */
    public static int getIconColorPrimary(Context context) {
        return context.getResources().getColor(R.color.theme_icon_color_primary);
    }
}
