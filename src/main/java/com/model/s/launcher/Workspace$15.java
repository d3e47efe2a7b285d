package com.model.s.launcher;

class Workspace$15 extends LauncherAnimatorUpdateListener {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ CellLayout val$cl;
    final /* synthetic */ int val$i;

    Workspace$15(Workspace workspace, int i, CellLayout cellLayout) {
        this.this$0 = workspace;
        this.val$i = i;
        this.val$cl = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // Both arrays are fetched from the workspace on each update. The update is skipped unless
        // the captured index fits both current lengths.
        if (this.val$i < this.this$0.mOldBackgroundAlphas.length && this.val$i < this.this$0.mNewBackgroundAlphas.length) {
            this.val$cl.setBackgroundAlpha((this.this$0.mOldBackgroundAlphas[this.val$i] * oldAlphaAsProgress) + (this.this$0.mNewBackgroundAlphas[this.val$i] * newAlphaAsProgress));
        }
    }
}
