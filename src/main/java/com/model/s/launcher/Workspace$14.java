package com.model.s.launcher;

class Workspace$14 extends LauncherAnimatorUpdateListener {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ CellLayout val$cl;
    final /* synthetic */ int val$i;

    Workspace$14(Workspace workspace, int i, CellLayout cellLayout) {
        this.this$0 = workspace;
        this.val$i = i;
        this.val$cl = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // The two alpha arrays are read on every frame, not when the listener is built. An index
        // outside either array skips the frame instead of throwing.
        if (this.val$i < this.this$0.mOldBackgroundAlphas.length && this.val$i < this.this$0.mNewBackgroundAlphas.length) {
            this.val$cl.setBackgroundAlpha((this.this$0.mOldBackgroundAlphas[this.val$i] * oldAlphaAsProgress) + (this.this$0.mNewBackgroundAlphas[this.val$i] * newAlphaAsProgress));
        }
    }
}
