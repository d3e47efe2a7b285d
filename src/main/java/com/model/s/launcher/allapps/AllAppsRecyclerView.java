package com.model.s.launcher.allapps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawer's vertical app list. After a refresh it can reveal its content as a circle growing
 * from a point on its top or bottom edge.
 */
public class AllAppsRecyclerView extends RecyclerView {

    private static final int REVEAL_DURATION = 400;

    private final Path mClip = new Path();
    private int mCenterX;
    private boolean mFromBottom;
    private float mRevealFraction = -1f;
    private ValueAnimator mRevealAnimator;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the reveal center: screen X centerX, on the bottom edge when fromBottom, else on the
     * top edge.
     */
    public void setCenterLocation(int centerX, boolean fromBottom) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        mCenterX = centerX - location[0];
        mFromBottom = fromBottom;
    }

    /** Reveals the content with a circle growing from the center set by setCenterLocation. */
    public void changingRadius() {
        if (mRevealAnimator != null) {
            mRevealAnimator.cancel();
        }
        // The radius grows as a fraction of the laid-out size, which a fresh page does not have yet.
        mRevealAnimator = ValueAnimator.ofFloat(0f, 1f);
        mRevealAnimator.setDuration(REVEAL_DURATION);
        mRevealAnimator.addUpdateListener(animation -> {
            mRevealFraction = animation.getAnimatedFraction() >= 1f
                    ? -1f : (float) animation.getAnimatedValue();
            invalidate();
        });
        mRevealAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRevealFraction < 0f) {
            super.draw(canvas);
            return;
        }
        int centerY = mFromBottom ? getHeight() : 0;
        float maxRadius = (float) Math.hypot(Math.max(mCenterX, getWidth() - mCenterX),
                Math.max(centerY, getHeight() - centerY));
        mClip.reset();
        mClip.addCircle(mCenterX, centerY, mRevealFraction * maxRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
