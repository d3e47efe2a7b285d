package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ripple button of the search and welcome screens; {@link #setOnRippleCompleteListener(OnRippleCompleteListener)} sets the action run after the
 * ripple.
 */
public class RippleView extends com.model.s.ripple.layout.RippleView {

    /** Action run once the ripple of a click has finished. */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the action run after each click's ripple. */
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        setOnCompletionListener(listener == null ? null : rippleView -> listener.onComplete(this));
    }
}
