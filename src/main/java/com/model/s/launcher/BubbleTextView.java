package com.model.s.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.model.s.launcher.notificationbadge.badge.BadgeInfo;

/**
 * An app or shortcut icon with its label on the desktop, in the dock or in a folder. A red
 * circle with the notification count is drawn at its top right when the app has a badge.
 */
public class BubbleTextView extends TextView {
    private int mIconSize;
    private int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mIconSize = (int) (52 * density);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setTextColor(Color.WHITE);
        setShadowLayer(2 * density, 0, density, 0x88000000);
        setCompoundDrawablePadding((int) (4 * density));
        mBadgePaint.setColor(0xFFE53935);
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setTextSize(11 * density);
    }

    public void setIconSize(int iconSize) {
        mIconSize = iconSize;
    }

    /** Shows the item's icon and title and keeps the item as the tag. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Bitmap icon = info.getIcon(iconCache);
        setIcon(new BitmapDrawable(getResources(), icon));
        setText(info.title);
        setTag(info);
        applyBadgeState(info, false);
    }

    /** Shows an app of the all-apps list. */
    public void applyFromApplicationInfo(AppInfo info) {
        setIcon(new BitmapDrawable(getResources(), info.iconBitmap));
        setText(info.title);
        setTag(info);
        applyBadgeState(info, false);
    }

    private void setIcon(Drawable icon) {
        icon.setBounds(0, 0, mIconSize, mIconSize);
        setCompoundDrawables(null, icon, null, null);
    }

    /** Reads the item's badge from the launcher and redraws when its count changed. */
    public void applyBadgeState(ItemInfo info, boolean animate) {
        int count = 0;
        if (getContext() instanceof Launcher) {
            BadgeInfo badgeInfo = ((Launcher) getContext()).getBadgeDataProvider().getBadgeInfoForItem(info);
            if (badgeInfo != null) {
                count = badgeInfo.getNotificationCount();
            }
        }
        if (count != mBadgeCount) {
            mBadgeCount = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount > 0) {
            float radius = mBadgeTextPaint.getTextSize() * 0.8f;
            float cx = getWidth() / 2f + mIconSize / 2f - radius / 2f;
            float cy = getPaddingTop() + radius;
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            String text = mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount);
            canvas.drawText(text, cx, cy - (mBadgeTextPaint.descent() + mBadgeTextPaint.ascent()) / 2,
                    mBadgeTextPaint);
        }
    }
}
