/*
 * Turns touches on the desktop into gesture shortcuts that launch the apps chosen in settings.
 * setup must run first, because it stores the launcher and builds a tap/fling detector and a pinch
 * detector; until then dispatchTouchEvent passes every event straight to the children. While the
 * workspace is out of overview mode and mAppsCustomizeTabHost is hidden, each event goes through
 * onDesktopTouch. It updates two-finger state in fields it shares with the pinch listener, then
 * feeds both detectors. A recognised gesture ends in startGestureApp, which looks up the component
 * stored under a preference key.
 */
package com.model.s.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.model.s.launcher.setting.data.SettingData;

/**
 * Top layer of the launcher that holds the workspace, the dock, the overview panel and the
 * views shown over them (app chooser, dialogs). Desktop gestures start the apps set for them.
 */
public class DragLayer extends FrameLayout {
    private Launcher mLauncher;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Set when a second finger lands and cleared by each new first touch; while set, flings are
     * ignored, so a two-finger swipe does not also fire a one-finger swipe.
     */
    private boolean mMultiTouch;
    /**
     * Product of the pinch factors since the second finger landed, starting from 1; for example
     * factors 0.9 and 0.75 give 0.675, which is below 0.7 and so counts as a pinch in.
     */
    private float mScale;
    /**
     * Angle in degrees of the line from the first to the second pointer, and the pointers' mean y,
     * both taken when the second finger lands.
     */
    private float mStartAngle;
    private float mStartY;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
        mGestureDetector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return startGestureApp("pref_gesture_double_tap");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly sideways flings start nothing: velocityY 300 against velocityX -800
                // returns false.
                if (mMultiTouch || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                // A negative y velocity means the finger moved up the screen.
                return startGestureApp(velocityY < 0 ? "pref_gesture_swipe_up" : "pref_gesture_swipe_down");
            }
        });
        mScaleDetector = new ScaleGestureDetector(launcher, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale *= detector.getScaleFactor();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // mLauncher stays null until setup, so this check also keeps the detectors from being used
        // before they exist.
        if (mLauncher != null && !mLauncher.mWorkspace.isInOverviewMode()
                && mLauncher.mAppsCustomizeTabHost.getVisibility() != VISIBLE) {
            onDesktopTouch(ev);
            // Keep a gesture that no child takes, so that the rest of it reaches the detectors.
            return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        // In overview mode or with the drawer showing, no desktop gestures are tracked.
        return super.dispatchTouchEvent(ev);
    }

    private void onDesktopTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new first touch starts a new gesture, so any earlier two-finger state is dropped.
            mMultiTouch = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            mMultiTouch = true;
            mScale = 1f;
            mStartAngle = angle(ev);
            mStartY = (ev.getY(0) + ev.getY(1)) / 2;
        } else if (action == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() == 2) {
            // Brings the change into -180..180 across the atan2 wrap; for example a start of 170
            // and an end of -170 give (-340 + 540) % 360 - 180 = 20.
            float turn = (angle(ev) - mStartAngle + 540) % 360 - 180;
            float moveY = (ev.getY(0) + ev.getY(1)) / 2 - mStartY;
            // Only one gesture fires per two-finger lift, checked in this order: rotation, then
            // pinch, then a vertical drag of more than a fifth of the height (200 px on a 1000 px
            // layer).
            if (Math.abs(turn) > 45) {
                // Screen y points down, so a growing angle turns clockwise.
                startGestureApp(turn > 0 ? "pref_gesture_two_fingers_rotate_cw" : "pref_gesture_two_fingers_rotate_ccw");
            } else if (mScale < 0.7f || mScale > 1.4f) {
                startGestureApp(mScale < 1f ? "pref_gesture_pinch_in" : "pref_gesture_pinch_out");
            } else if (Math.abs(moveY) > getHeight() / 5f) {
                startGestureApp(moveY < 0 ? "pref_gesture_two_fingers_up" : "pref_gesture_two_fingers_down");
            }
        }
        // The detectors see every desktop event after the two-finger state is updated, including
        // the pointer events.
        mGestureDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
    }

    private static float angle(MotionEvent ev) {
        // atan2 gives -180..180, so the angle is in that range too.
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    /** Starts the app chosen for the gesture; false when none is chosen. */
    private boolean startGestureApp(String key) {
        // A null result means no app is set for this gesture key.
        ComponentName app = SettingData.getGestureAction(getContext(), key);
        if (app == null) {
            return false;
        }
        mLauncher.startActivitySafely(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
