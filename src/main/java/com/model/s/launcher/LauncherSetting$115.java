package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Restores the view to scale 1.0 when its animation is cancelled so it never stays shrunk or
 * enlarged.
 */
class LauncherSetting$115 extends AnimatorListenerAdapter
{

    final LauncherSetting this$0;
    final View val$view;

    @Override
    public void onAnimationCancel(Animator animator)
    {
        super.onAnimationCancel(animator);
        val$view.setScaleX(1.0F);
        val$view.setScaleY(1.0F);
    }

    LauncherSetting$115(LauncherSetting launcherSetting, View view1)
    {
        super();
        this$0 = launcherSetting;
        val$view = view1;
    }
}
