package com.model.s.launcher;

import android.view.View;
import android.widget.Toast;

import com.model.s10.launcher.R;

import java.util.ArrayList;

/**
 * Keeps the icons picked in overview edit mode, the ones that are dragged together or grouped
 * into a new folder.
 */
public class DragController {
    /** Screen filter that accepts picked icons of every page. */
    static final int ANY_SCREEN = 0xffffffff;

    private final Launcher mLauncher;
    final ArrayList<View> mDragViews = new ArrayList<>();

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Picks the icon, or drops it from the picked icons when it was picked already. */
    public boolean toggleDragView(View v) {
        if (mDragViews.remove(v)) {
            v.setAlpha(1f);
            return false;
        }
        mDragViews.add(v);
        v.setAlpha(0.5f);
        return true;
    }

    public ArrayList<View> getDragViews() {
        return mDragViews;
    }

    public void clearDragViews() {
        for (View v : mDragViews) {
            v.setAlpha(1f);
        }
        mDragViews.clear();
    }

    /**
     * True when at least two app icons of the screen (or of any screen with ANY_SCREEN) are
     * picked; otherwise, with showTips, tells the user to pick more.
     */
    public boolean isEnableCreateFolder(int screenId, boolean showTips) {
        int count = 0;
        for (View v : mDragViews) {
            if (v.getTag() instanceof ShortcutInfo
                    && (screenId == ANY_SCREEN || ((ShortcutInfo) v.getTag()).screenId == screenId)) {
                count++;
            }
        }
        if (count >= 2) {
            return true;
        }
        if (showTips) {
            Toast.makeText(mLauncher, R.string.create_folder_pick_tips, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
