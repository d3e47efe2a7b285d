package com.model.s.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.model.s10.launcher.R;

/**
 * A folder on the desktop, in the dock or in the drawer: a preview of up to four of its icons
 * over a rounded background, its name below, and the folder's notification total as a badge.
 */
public class FolderIcon extends LinearLayout {
    private static final int PREVIEW_COUNT = 4;

    /** Preview style; 6 draws the preview shifted up by the profile's folder offset. */
    int mPreviewStyle;
    FolderInfo mInfo;
    private IconCache mIconCache;
    private ImageView mPreviewBackground;
    private TextView mFolderName;
    private FolderBadgeInfo mBadgeInfo = new FolderBadgeInfo();
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FolderIcon(Context context) {
        this(context, null);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(0xFFE53935);
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setTextSize(11 * density);
    }

    /** Inflates a folder icon from the layout resId and binds it to the folder. */
    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo,
            IconCache iconCache) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.mPreviewBackground = icon.findViewById(R.id.preview_background);
        icon.mFolderName = icon.findViewById(R.id.folder_icon_name);
        icon.mFolderName.setText(folderInfo.title);
        icon.setTag(folderInfo);
        icon.mInfo = folderInfo;
        icon.mIconCache = iconCache;
        icon.setContentDescription(folderInfo.title);
        icon.updatePreview();
        return icon;
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** Redraws the preview after the folder's contents or the preview style changed. */
    public void resetStyleIfNecessary() {
        updatePreview();
    }

    public void setTextVisible(boolean visible) {
        mFolderName.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFolderIconNameColor(int color) {
        mFolderName.setTextColor(color);
    }

    /** Adds the badge of one of the folder's icons to the folder total. */
    public void addShortcutBadgeInfo(ShortcutInfo info) {
        if (getContext() instanceof Launcher) {
            mBadgeInfo.addBadgeInfo(((Launcher) getContext()).getBadgeDataProvider().getBadgeInfoForItem(info));
            invalidate();
        }
    }

    public void setBadgeInfo(FolderBadgeInfo badgeInfo) {
        mBadgeInfo = badgeInfo;
        invalidate();
    }

    /** Draws up to four icons of the folder in a 2x2 grid on a translucent rounded square. */
    void updatePreview() {
        if (mPreviewBackground == null || mInfo == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (52 * density);
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(0x88FFFFFF);
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 4f, size / 4f, bg);
        int pad = size / 8;
        int cell = (size - 3 * pad) / 2;
        Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < Math.min(PREVIEW_COUNT, mInfo.contents.size()); i++) {
            Bitmap icon = mIconCache != null ? mInfo.contents.get(i).getIcon(mIconCache) : null;
            if (icon == null) {
                continue;
            }
            int left = pad + (i % 2) * (cell + pad);
            int top = pad + (i / 2) * (cell + pad);
            canvas.drawBitmap(icon, null, new Rect(left, top, left + cell, top + cell), iconPaint);
        }
        mPreviewBackground.setImageDrawable(new BitmapDrawable(getResources(), preview));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mBadgeInfo != null ? mBadgeInfo.getNotificationCount() : 0;
        if (count > 0 && mPreviewBackground != null) {
            float radius = mBadgeTextPaint.getTextSize() * 0.8f;
            float cx = mPreviewBackground.getRight() - radius / 2f;
            float cy = mPreviewBackground.getTop() + radius;
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            String text = count > 99 ? "99+" : String.valueOf(count);
            canvas.drawText(text, cx, cy - (mBadgeTextPaint.descent() + mBadgeTextPaint.ascent()) / 2,
                    mBadgeTextPaint);
        }
    }
}
