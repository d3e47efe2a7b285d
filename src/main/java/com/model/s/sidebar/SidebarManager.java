/*
 * Keeps two overlay windows, a panel and a thin handle strip, both placed by overlayParams at the
 * end edge, vertically centred and unfocusable. Tapping the handle opens the panel, and a touch
 * outside the panel closes it. mPanel and mShowing track the panel, and Handle tracks its own
 * view, so repeated show or hide calls on either do nothing. Preference changes switch the handle
 * on or off, and configuration changes re-add whatever is shown.
 */
package com.model.s.sidebar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Shows the sidebar panel and its edge handle as overlay windows. Both need the "draw over other
 * apps" permission; without it nothing is added.
 */
public class SidebarManager {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final Handle mHandle;
    private View mPanel;
    private boolean mShowing;

    public SidebarManager(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mHandle = new Handle();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public Handle getHandle() {
        return mHandle;
    }

    /**
     * Opens the sidebar panel at the right edge of the screen; a touch outside closes it.
     */
    public void show() {
        // Without the overlay permission the window could not be added, so nothing happens and
        // mShowing stays false.
        if (mShowing || !canDrawOverlays()) {
            return;
        }
        FrameLayout panel = new FrameLayout(mContext);
        panel.setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH is set below. Other events
        // return false and go through as usual.
        panel.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                hide();
                return true;
            }
            return false;
        });
        // A quarter of the current width, using integer division; for example, 1080 px gives 270
        // px.
        int width = mContext.getResources().getDisplayMetrics().widthPixels / 4;
        WindowManager.LayoutParams lp = overlayParams(width,
                WindowManager.LayoutParams.MATCH_PARENT);
        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mWindowManager.addView(panel, lp);
        mPanel = panel;
        mShowing = true;
    }

    public void hide() {
        if (mPanel != null) {
            // Clearing the reference after removal keeps a later hide or destroy from removing the
            // same view twice.
            mWindowManager.removeView(mPanel);
            mPanel = null;
        }
        mShowing = false;
    }

    /**
     * Re-creates the windows so they match the new screen size.
     */
    public void onConfigChanged() {
        // Hiding and showing again rebuilds the panel with the new screen width; nothing is
        // re-added when it was closed.
        if (mShowing) {
            hide();
            show();
        }
        if (mHandle.isShown()) {
            mHandle.hide();
            mHandle.show();
        }
    }

    /**
     * Applies changed sidebar settings; the handle follows "drag_handle_enable".
     */
    public void onPrefsChanged(SharedPreferences prefs, String key) {
        // Every key change re-applies the handle state, whichever key changed. A missing
        // "drag_handle_enable" reads as true, so the handle shows.
        SidebarConfig config = SidebarConfig.load(mContext);
        config.loadPrefs(mContext, prefs);
        if (config.showHandle) {
            mHandle.show();
        } else {
            mHandle.hide();
        }
    }

    public void destroy() {
        hide();
        mHandle.hide();
    }

    private boolean canDrawOverlays() {
        // Before Android M the overlay permission comes with installation, so no runtime check is
        // needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    private WindowManager.LayoutParams overlayParams(int width, int height) {
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath while the overlay shows.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return lp;
    }

    /**
     * The thin strip at the screen edge; tapping it opens the sidebar.
     */
    public class Handle {
        private View mView;

        public boolean isShown() {
            return mView != null;
        }

        public void show() {
            // As with the panel, a second call or a missing permission adds nothing.
            if (mView != null || !canDrawOverlays()) {
                return;
            }
            View view = new View(mContext);
            view.setBackgroundColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            // Opening the panel leaves this handle in place.
            view.setOnClickListener(v -> SidebarManager.this.show());
            float density = mContext.getResources().getDisplayMetrics().density;
            // The strip is 6 x 120 dp; at density 3 that is 18 x 360 px.
            mWindowManager.addView(view, overlayParams((int) (6 * density), (int) (120 * density)));
            mView = view;
        }

        public void hide() {
            if (mView != null) {
                mWindowManager.removeView(mView);
                mView = null;
            }
        }
    }
}
