/*
 * Gives screen and drawable helpers for the theme store. getStatusBarHeight reads the platform's
 * own dimension, and drawableToBitmap turns any drawable into a bitmap.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Screen and drawable helpers of the theme store.
 */
public class UIUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, and the next line then
        // reports a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Returns the drawable's own bitmap when it has one, otherwise draws it at its intrinsic size. */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, so no new bitmap is drawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // This is the 48dp fallback for drawables without an intrinsic size, such as a
        // ColorDrawable, which reports -1. At density 3 it is 144 px.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
