package com.model.s.launcher.util;

import androidx.palette.graphics.Palette;

/**
 * Holds the palette of the current wallpaper and tells whether it is very light or very dark.
 */
public class AutoChangeColorUtil {
    /** Palette of the current wallpaper, or null when none has been computed. */
    public static Palette mWallpaperPalette;

    private static final float SUPER_LIGHT = 0.8f;
    private static final float SUPER_DARK = 0.2f;

    /** True when the dominant wallpaper colour is very light. */
    public static boolean isSuperLight(Palette palette) {
        float lightness = dominantLightness(palette);
        return lightness >= 0 && lightness > SUPER_LIGHT;
    }

    /** True when the dominant wallpaper colour is very dark. */
    public static boolean isSuperDark(Palette palette) {
        float lightness = dominantLightness(palette);
        return lightness >= 0 && lightness < SUPER_DARK;
    }

    /** HSL lightness of the dominant swatch, or -1 when the palette has none. */
    private static float dominantLightness(Palette palette) {
        if (palette == null) {
            return -1;
        }
        Palette.Swatch swatch = palette.getDominantSwatch();
        if (swatch == null) {
            return -1;
        }
        return swatch.getHsl()[2];
    }
}
