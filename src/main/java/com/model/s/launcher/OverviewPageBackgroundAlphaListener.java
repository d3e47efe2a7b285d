package com.model.s.launcher;

class OverviewPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ CellLayout val$cl;
    final int page;

    OverviewPageBackgroundAlphaListener(Workspace workspace, int page, CellLayout cellLayout) {
        this.this$0 = workspace;
        this.page = page;
        this.val$cl = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // The two alpha arrays are read on every frame, not when the listener is built. An index
        // outside either array skips the frame instead of throwing.
        if (this.page < this.this$0.mOldBackgroundAlphas.length && this.page < this.this$0.mNewBackgroundAlphas.length) {
            this.val$cl.setBackgroundAlpha((this.this$0.mOldBackgroundAlphas[this.page] * oldAlphaAsProgress) + (this.this$0.mNewBackgroundAlphas[this.page] * newAlphaAsProgress));
        }
    }
}
