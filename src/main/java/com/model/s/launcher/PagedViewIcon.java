package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An app icon of the drawer: the app's icon above its label.
 */
public class PagedViewIcon extends TextView {

    public PagedViewIcon(Context context) {
        super(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the app's icon and label and tags the view with the app; an app without icon shows an
     * empty slot. With scaleUp the icon is drawn at the drawer icon size, else at its own size.
     * The drawer page that holds the icon attaches its listeners itself.
     */
    public void applyFromApplicationInfo(AppInfo info, boolean scaleUp,
            AppsCustomizePagedView holder) {
        FastBitmapDrawable icon;
        if (scaleUp) {
            icon = Utilities.createIconDrawable(getContext(), info.iconBitmap,
                    Utilities.ICON_SIZE_DRAWER);
        } else {
            icon = new FastBitmapDrawable(info.iconBitmap);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
    }
}
