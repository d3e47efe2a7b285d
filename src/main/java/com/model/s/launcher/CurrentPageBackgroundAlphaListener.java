package com.model.s.launcher;

/**
 * Blends the captured start and target alphas by the two multipliers each frame. With 0.4 and 0.8
 * at 0.25 and 0.75, this gives 0.1 + 0.6 = 0.7.
 */
class CurrentPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final /* synthetic */ CellLayout val$cl;
    final /* synthetic */ float val$currentAlpha;
    final /* synthetic */ float val$newBackgroundAlpahs;

    CurrentPageBackgroundAlphaListener(Workspace workspace, CellLayout cellLayout, float currentAlpha, float newBackgroundAlpha) {
        this.workspace = workspace;
        this.val$cl = cellLayout;
        this.val$currentAlpha = currentAlpha;
        this.val$newBackgroundAlpahs = newBackgroundAlpha;
    }

    public void onAnimationUpdate(float oldBackgroundAlphaMultiplier, float newBackgroundAlphaMultiplier) {
        this.val$cl.setBackgroundAlpha((this.val$currentAlpha * oldBackgroundAlphaMultiplier) + (this.val$newBackgroundAlpahs * newBackgroundAlphaMultiplier));
    }
}
