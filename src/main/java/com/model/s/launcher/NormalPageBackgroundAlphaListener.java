package com.model.s.launcher;

class NormalPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ CellLayout val$cl;
    final int page;

    NormalPageBackgroundAlphaListener(Workspace workspace, int page, CellLayout cellLayout) {
        this.this$0 = workspace;
        this.page = page;
        this.val$cl = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // Both arrays are fetched from the workspace on each update. The update is skipped unless
        // the captured index fits both current lengths.
        if (this.page < this.this$0.mOldBackgroundAlphas.length && this.page < this.this$0.mNewBackgroundAlphas.length) {
            this.val$cl.setBackgroundAlpha((this.this$0.mOldBackgroundAlphas[this.page] * oldAlphaAsProgress) + (this.this$0.mNewBackgroundAlphas[this.page] * newAlphaAsProgress));
        }
    }
}
