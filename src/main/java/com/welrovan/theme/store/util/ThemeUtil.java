package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.solririo.iconshape.IconShape;

import java.util.ArrayList;

/**
 * The icon settings of a theme being previewed (shape, scale, stroke, theme icon plates, whether
 * they apply to all apps) and the drawing of icons with them.
 */
public class ThemeUtil {

    /** An icon plate that comes with the theme, offered as a shape of its own. */
    public static class ThemeMatchBean {
        public Drawable drawable;

        public ThemeMatchBean(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /** Part of the icon size the icon keeps inside a stroke or a theme plate. */
    private static final float INNER_SCALE = 0.84f;

    private final ArrayList<ThemeMatchBean> mThemeMatchBeans = new ArrayList<>();
    private ThemeMatchBean mThemeMatchBean;
    private IconShape mIconShape;
    private int mShapeIndex;
    private float mIconScale = 1f;
    private int mStrokeColor;
    private boolean mStrokeAutoFit;
    private boolean mApplyAllApps;

    public ArrayList<ThemeMatchBean> getThemeMatchBeans() {
        return mThemeMatchBeans;
    }

    /** Uses the theme plate instead of a shape; shapeIndex becomes its place in the shape list. */
    public void setThemeMatchBean(ThemeMatchBean bean) {
        mThemeMatchBean = bean;
        mIconShape = null;
        mShapeIndex = Math.max(0, mThemeMatchBeans.indexOf(bean));
    }

    public IconShape getIconShape() {
        return mIconShape;
    }

    /** A shape replaces the theme plate; null clears both. */
    public void setIconShape(IconShape shape) {
        mIconShape = shape;
        mThemeMatchBean = null;
        mShapeIndex = 0;
    }

    public int getShapeIndex() {
        return mShapeIndex;
    }

    public float getIconScale() {
        return mIconScale;
    }

    public void setIconScale(float scale) {
        mIconScale = scale;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    /** 0 means no stroke; a colour turns auto fit off. */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        mStrokeAutoFit = false;
    }

    public boolean isStrokeAutoFit() {
        return mStrokeAutoFit;
    }

    /** Auto fit strokes each icon with its own average colour. */
    public void setStrokeAutoFit(boolean autoFit) {
        mStrokeAutoFit = autoFit;
    }

    public boolean isApplyAllApps() {
        return mApplyAllApps;
    }

    public void setApplyAllApps(boolean applyAllApps) {
        mApplyAllApps = applyAllApps;
    }

    /**
     * Draws the icon with the current settings: scaled, on the theme plate or cut to the shape,
     * with the stroke around it. The label and class name name the app the icon belongs to.
     */
    public Drawable getThemedDrawable(Context context, Drawable icon, String label, String className) {
        Bitmap source = UIUtil.drawableToBitmap(icon, context);
        int size = Math.max(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        boolean hasShape = mIconShape != null && mIconShape != IconShape.NONE;
        int strokeColor = mStrokeAutoFit ? averageColor(source) : mStrokeColor;
        boolean hasStroke = hasShape && strokeColor != 0;
        Drawable mask = hasShape ? context.getResources().getDrawable(mIconShape.getMaskRes()).mutate() : null;

        if (hasStroke) {
            // The stroke is the shape itself in the stroke colour, showing around the smaller icon.
            mask.setBounds(0, 0, size, size);
            mask.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));
            mask.draw(canvas);
            mask.clearColorFilter();
        } else if (!hasShape && mThemeMatchBean != null && mThemeMatchBean.drawable != null) {
            mThemeMatchBean.drawable.setBounds(0, 0, size, size);
            mThemeMatchBean.drawable.draw(canvas);
        }

        float inner = (hasStroke || (!hasShape && mThemeMatchBean != null)) ? INNER_SCALE : 1f;
        int iconSize = Math.round(size * inner);
        Bitmap layer = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        float scaled = iconSize * mIconScale;
        float left = (size - scaled) / 2f;
        layerCanvas.save();
        layerCanvas.translate(left, left);
        layerCanvas.scale(scaled / source.getWidth(), scaled / source.getHeight());
        layerCanvas.drawBitmap(source, 0, 0, paint);
        layerCanvas.restore();
        if (hasShape) {
            // Keeps only the icon pixels that lie inside the shape.
            Bitmap maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            int offset = (size - iconSize) / 2;
            mask.setBounds(offset, offset, offset + iconSize, offset + iconSize);
            mask.draw(new Canvas(maskBitmap));
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            layerCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
        canvas.drawBitmap(layer, 0, 0, paint);
        return new BitmapDrawable(context.getResources(), result);
    }

    /** The average colour of the visible pixels, made opaque. */
    private static int averageColor(Bitmap bitmap) {
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int color = one.getPixel(0, 0);
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
