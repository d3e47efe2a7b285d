/*
 * Animator listener that puts a view back to its natural size if its animation is cancelled
 * part-way.
 */
package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ControlCenterGuideAnimatorListener extends AnimatorListenerAdapter
{

    final LauncherSetting setting;
    final View view;

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // Scale is reset to 1.0 on both axes, so a cancelled animation cannot leave the view at
        // whatever factor it had reached.
        super.onAnimationCancel(animator);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    ControlCenterGuideAnimatorListener(LauncherSetting setting, View view)
    {
        super();
        this.setting = setting;
        this.view = view;
    }
}
