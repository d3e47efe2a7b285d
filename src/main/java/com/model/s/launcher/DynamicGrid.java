package com.model.s.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions for laying out the launcher's grids.
 */
public class DynamicGrid {

    /** Converts density-independent pixels to whole pixels, rounded. */
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
