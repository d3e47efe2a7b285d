/*
 * A drawable that wraps one fixed bitmap and stretches it to its bounds with filtering; alpha and
 * the color filter are applied through one shared paint.
 */
package com.model.s.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon bitmap scaled into its bounds; draws nothing without a bitmap.
 */
public class FastBitmapDrawable extends Drawable {
    /**
     * Set once in the constructor; it may be null, and then nothing is drawn.
     */
    private final Bitmap mBitmap;
    /**
     * The filter flag smooths the bitmap when it is scaled to the bounds.
     */
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FastBitmapDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        // invalidateSelf asks the host view to redraw with the new alpha.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Zero without a bitmap, so layouts get no intrinsic size from it.
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
