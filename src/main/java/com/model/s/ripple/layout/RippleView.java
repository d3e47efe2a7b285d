/*
 * Frame layout that draws a translucent white circle over its children after each click. A
 * touch-down stores the centre, performClick starts a 200 ms animator that grows the radius, and
 * dispatchDraw paints the circle. When the animation ends, the state resets and the completion
 * listener is called. Touch coordinates of -1 mean no touch is known, and the ripple then starts
 * from the view centre.
 */
package com.model.s.ripple.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A container that draws a ripple from the touch point when clicked and tells its listener once
 * the ripple has finished.
 */
public class RippleView extends FrameLayout {

    /** Called when a click's ripple animation has finished. */
    public interface OnCompleteListener {
        void onComplete(RippleView rippleView);
    }

    /**
     * Ripple length in milliseconds.
     */
    private static final int RIPPLE_DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCompleteListener mOnCompleteListener;
    private ValueAnimator mAnimator;
    private float mTouchX = -1f;
    private float mTouchY = -1f;
    private float mRadius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White at alpha 60 out of 255, about a quarter opaque, so the children stay visible
        // beneath it.
        mPaint.setColor(Color.argb(60, 255, 255, 255));
        setWillNotDraw(false);
        // Being clickable makes the frame take touches itself, so performClick runs even without a
        // click listener.
        setClickable(true);
    }

    public void setOnCompletionListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the down position is kept, so the ripple starts where the finger first landed,
            // not where it lifted.
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // The ripple starts after the click is handled, and the return value is that of the normal
        // click.
        startRipple();
        return handled;
    }

    private void startRipple() {
        // A click during a running ripple does not restart it; the listener is still called once
        // for that ripple.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        // A click without a touch, such as one from the keyboard, has coordinates of -1 and is
        // centred in the view.
        float centerX = mTouchX < 0 ? getWidth() / 2f : mTouchX;
        float centerY = mTouchY < 0 ? getHeight() / 2f : mTouchY;
        mTouchX = centerX;
        mTouchY = centerY;
        // The radius ends at the farthest corner, so the circle covers the whole view. For a 200 x
        // 100 view touched at (50, 30), that is hypot(150, 70), about 165.5.
        float maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX),
                Math.max(centerY, getHeight() - centerY));
        mAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        mAnimator.setDuration(RIPPLE_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback also runs on cancel. Clearing the radius hides the circle, and
                // -1 makes the next keyboard click use the centre again.
                mRadius = 0f;
                mTouchX = -1f;
                mTouchY = -1f;
                invalidate();
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The circle is drawn after the children so it lies on top of them, and only while the
        // radius is above zero.
        super.dispatchDraw(canvas);
        if (mRadius > 0f) {
            canvas.drawCircle(mTouchX, mTouchY, mRadius, mPaint);
        }
    }
}
