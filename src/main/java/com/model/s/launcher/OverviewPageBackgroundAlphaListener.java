/*
 * Animates one page's background alpha in the overview from its old to its new alpha in the
 * workspace's arrays, setting the blend on the page's CellLayout each frame.
 */
package com.model.s.launcher;

class OverviewPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final CellLayout cellLayout;
    final int page;

    OverviewPageBackgroundAlphaListener(Workspace workspace, int page, CellLayout cellLayout) {
        this.workspace = workspace;
        this.page = page;
        this.cellLayout = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // Nothing is set when the page index is past the end of either array; old 1.0 and new 0.0
        // at progress 0.5 give 1.0 * 0.5 + 0.0 * 0.5 = 0.5.
        if (this.page < this.workspace.mOldBackgroundAlphas.length && this.page < this.workspace.mNewBackgroundAlphas.length) {
            this.cellLayout.setBackgroundAlpha((this.workspace.mOldBackgroundAlphas[this.page] * oldAlphaAsProgress) + (this.workspace.mNewBackgroundAlphas[this.page] * newAlphaAsProgress));
        }
    }
}
