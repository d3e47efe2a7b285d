/*
 * Animator listener that shows the hotseat when an animation starts and hides it again when the
 * animation ends, but only if the captured overview flag is set.
 */
package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HotseatVisibilityListener extends AnimatorListenerAdapter {
    final Workspace workspace;
    final View hotseat;
    final boolean val$stateIsOverview;

    HotseatVisibilityListener(Workspace workspace, boolean stateIsOverview, View hotseat) {
        this.workspace = workspace;
        this.val$stateIsOverview = stateIsOverview;
        this.hotseat = hotseat;
    }

    public void onAnimationEnd(Animator animation) {
        if (this.val$stateIsOverview) {
            // INVISIBLE rather than GONE hides the hotseat but keeps its layout space.
            this.hotseat.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationStart(Animator animation) {
        this.hotseat.setVisibility(View.VISIBLE);
    }
}
