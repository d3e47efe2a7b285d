package com.model.s.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Build flags of this launcher and small helpers shared by the launcher's screens.
 */
public final class Utilities {
    public static final boolean ATLEAST_JB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean ATLEAST_JB_MR2 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** This build is the S10-style launcher; the other styles are off. */
    public static final boolean IS_S10_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_X_LAUNCHER = false;
    public static final boolean IS_CREATIVE_LAUNCHER = false;

    /** Icon size kinds for {@link #createIconDrawable}. */
    public static final int ICON_SIZE_DESKTOP = 0;
    public static final int ICON_SIZE_HOTSEAT = 1;
    public static final int ICON_SIZE_DRAWER = 2;

    private Utilities() {
    }

    /** Whether this app is the one the HOME intent resolves to. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * An icon drawable with bounds of the icon size of the given kind (ICON_SIZE_*); a null icon
     * gives an empty drawable of that size.
     */
    public static FastBitmapDrawable createIconDrawable(Context context, Bitmap icon, int sizeKind) {
        DeviceProfile grid = new DeviceProfile(context);
        int size;
        if (sizeKind == ICON_SIZE_HOTSEAT) {
            size = grid.hotseatIconSizePx;
        } else if (sizeKind == ICON_SIZE_DRAWER) {
            size = grid.allAppsIconSizePx;
        } else {
            size = grid.iconSizePx;
        }
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** Draws an icon into a square bitmap of the desktop icon size. */
    static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = new DeviceProfile(context).iconSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }
}
