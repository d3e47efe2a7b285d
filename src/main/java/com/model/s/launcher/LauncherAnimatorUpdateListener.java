package com.model.s.launcher;

import android.animation.ValueAnimator;

/**
 * Animator listener that hands each frame on as the pair (1 - progress, progress), so a value
 * can be blended from its old and new state.
 */
abstract class LauncherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float b = (Float) animation.getAnimatedValue();
        final float a = 1f - b;
        onAnimationUpdate(a, b);
    }

    abstract void onAnimationUpdate(float a, float b);
}
