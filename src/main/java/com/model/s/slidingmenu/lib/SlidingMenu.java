package com.model.s.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Side menu container; {@link #setSlidingEnabled(boolean)} turns its sliding on or off.
 */
public class SlidingMenu extends RelativeLayout {
    private boolean mSlidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enables or disables sliding the menu in. */
    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }
}
