package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Workspace$16 extends AnimatorListenerAdapter {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ View val$hotseat;
    final /* synthetic */ boolean val$stateIsOverview;

    Workspace$16(Workspace workspace, boolean z, View view) {
        this.this$0 = workspace;
        this.val$stateIsOverview = z;
        this.val$hotseat = view;
    }

    public void onAnimationEnd(Animator animation) {
        // The hotseat is hidden at the end only when the target state is overview. Otherwise it
        // stays visible.
        if (this.val$stateIsOverview) {
            this.val$hotseat.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationStart(Animator animation) {
        // Made visible first so the hotseat is shown while animating in either direction.
        this.val$hotseat.setVisibility(View.VISIBLE);
    }
}
