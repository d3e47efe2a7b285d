package com.model.s.launcher.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen overlay that teaches the home-screen gestures; a tap closes it and tells the
 * {@link OnCloseListener}.
 */
public class HomePageGestureGuide extends FrameLayout implements View.OnClickListener {

    /** Told when the guide is closed. */
    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener mOnCloseListener;

    public HomePageGestureGuide(Context context) {
        this(context, null);
    }

    public HomePageGestureGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }
}
