/*
 * Draws a pulsing ripple behind a central image. Three wave images each run the same
 * scale-and-fade cycle, and a main-thread Handler starts them at staggered delays so they appear
 * one after another. init must run after the child views exist, because it looks them up and
 * builds one AnimationSet per wave. Tapping the central image then toggles between clearing the
 * waves and restarting them. init does not start the waves itself, so showWaveAnimation has to be
 * called separately.
 */
package com.model.s.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.R;

public class LauncherLoadingRippleBackground extends RelativeLayout {
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mWave3;
    private ImageView mNormal;
    /**
     * True means the next tap on the central image calls clearWaveAnimation; false means the next
     * tap restarts the waves. It starts true even though nothing here has started the waves yet.
     */
    private boolean animationStatus = true;

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must not run before init, because the wave fields stay null until init assigns them.
     */
    public void clearWaveAnimation() {
        // Waves 2 and 3 still waiting for their start stay stopped too.
        mHandler.removeCallbacksAndMessages(null);
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
    }

    /**
     * Needs the children already inflated, since every lookup is by id. The centre image's id
     * comes from androidx.core.R, while the wave ids come from the app's own R class.
     */
    public void init() {
        mNormal = (ImageView) findViewById(R.id.normal);
        mWave1 = (ImageView) findViewById(com.model.s10.launcher.R.id.wave1);
        mWave2 = (ImageView) findViewById(com.model.s10.launcher.R.id.wave2);
        mWave3 = (ImageView) findViewById(com.model.s10.launcher.R.id.wave3);
        // Each wave gets its own set. An Animation object keeps its own start time, so sharing one
        // set would make the waves pulse together instead of staggered.
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();
        mNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationStatus) {
                    clearWaveAnimation();
                    animationStatus = false;
                } else {
                    showWaveAnimation();
                    animationStatus = true;
                }
            }
        });
    }
    /**
     * Builds one wave cycle. Over 4000 ms the image grows from 1.0x to 1.9x about its centre
     * (pivot 0.5, 0.5 of itself) while fading from opaque to transparent, and this repeats
     * forever. The true argument makes both animations share the set's interpolator.
     */
    public AnimationSet initAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation animation = new ScaleAnimation(1.0F, 1.9F, 1.0F, 1.9F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(4000L);
        animation.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(4000L);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
    /**
     * Staggers the three waves at 0, 1333 and 2666 ms, so during the 4000 ms cycle a new wave
     * starts every third of it.
     */
    public void showWaveAnimation() {
        mWave1.startAnimation(mAnimationSet1);
        mHandler.sendEmptyMessageDelayed(2,1333);
        mHandler.sendEmptyMessageDelayed(3,2666);
    }
    /**
     * Only message codes 2 and 3 do anything: they start waves 2 and 3 with their own sets. Any
     * other code is ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWave2.startAnimation(mAnimationSet2);
                    break;
                case 3:
                    mWave3.startAnimation(mAnimationSet3);
                    break;
            }
        }
    };


}
