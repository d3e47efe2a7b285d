/*
 * Animator update callback that blends a cell layout's background alpha from the two captured
 * alphas, each weighted by one of the multipliers it receives.
 */
package com.model.s.launcher;

class CurrentPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final CellLayout cellLayout;
    final float currentAlpha;
    final float newBackgroundAlpha;

    CurrentPageBackgroundAlphaListener(Workspace workspace, CellLayout cellLayout, float currentAlpha, float newBackgroundAlpha) {
        this.workspace = workspace;
        this.cellLayout = cellLayout;
        this.currentAlpha = currentAlpha;
        this.newBackgroundAlpha = newBackgroundAlpha;
    }

    public void onAnimationUpdate(float oldBackgroundAlphaMultiplier, float newBackgroundAlphaMultiplier) {
        // For example, with currentAlpha 0.2, newBackgroundAlpha 1.0 and multipliers 0.25 and
        // 0.75, the layout gets 0.05 + 0.75 = 0.8.
        this.cellLayout.setBackgroundAlpha((this.currentAlpha * oldBackgroundAlphaMultiplier) + (this.newBackgroundAlpha * newBackgroundAlphaMultiplier));
    }
}
