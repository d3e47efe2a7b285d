/*
 * Animates one workspace page's background alpha from its entry in mOldBackgroundAlphas to its
 * entry in mNewBackgroundAlphas, applying each frame to that page's CellLayout.
 */
package com.model.s.launcher;

class NormalPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final CellLayout cellLayout;
    final int page;

    NormalPageBackgroundAlphaListener(Workspace workspace, int page, CellLayout cellLayout) {
        this.workspace = workspace;
        this.page = page;
        this.cellLayout = cellLayout;
    }

    public void onAnimationUpdate(float oldAlphaAsProgress, float newAlphaAsProgress) {
        // Pages beyond either array are skipped; old 0.2 and new 1.0 at progress 0.25 give 0.2 *
        // 0.75 + 1.0 * 0.25 = 0.4.
        if (this.page < this.workspace.mOldBackgroundAlphas.length && this.page < this.workspace.mNewBackgroundAlphas.length) {
            this.cellLayout.setBackgroundAlpha((this.workspace.mOldBackgroundAlphas[this.page] * oldAlphaAsProgress) + (this.workspace.mNewBackgroundAlphas[this.page] * newAlphaAsProgress));
        }
    }
}
