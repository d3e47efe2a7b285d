/*
 * A preference group that expands and collapses in place. Clicking it toggles whether its children
 * are listed under it, rebuilds the list, flips the arrow icon, and on expanding scrolls the
 * enclosing ListView toward the group's row. The last bound row view is kept through a weak
 * reference so the click handler can find that list.
 */
package com.model.s.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.ref.WeakReference;

public class ExpandablePreferenceGroup extends PreferenceGroup {
  /**
   * False at first, so the group starts collapsed. isOnSameScreenAsChildren reports this value,
   * and it decides whether the children are listed under the row.
   */
  private boolean mSameScreen;
  /**
   * Holds the whole bound row view, weakly, so a recycled row is not kept alive by this group.
   */
  private WeakReference<View> mWeakImageView;

  public ExpandablePreferenceGroup(Context context) {
    super(context, null);
    TypedArray ta = context.obtainStyledAttributes(null, com.model.s.launcher.R.styleable.ExpandablePreferenceGroup);
    ta.getBoolean(0, true);
    ta.recycle();
    setLayoutResource(com.model.s10.launcher.R.layout.preference_expandable);
  }

  @Override
  protected boolean isOnSameScreenAsChildren() {
    return mSameScreen;
  }

  @Override
  protected void onBindView(View view) {
    mWeakImageView = new WeakReference<>(view);
    super.onBindView(view);
    ImageView imageView = (ImageView) view.findViewById(com.model.s10.launcher.R.id.expander);
    if (imageView != null) {
      imageView.setImageResource(mSameScreen ? com.model.s10.launcher.R.drawable.ic_action_arrow_up : com.model.s10.launcher.R.drawable.ic_action_arrow_down);
    }
  }

  @Override
  protected void onClick() {
    super.onClick();
    // Toggling before notifyHierarchyChanged makes the rebuilt list show or hide the children and
    // rebind this row with the matching arrow.
    mSameScreen = !mSameScreen;
    notifyHierarchyChanged();
    if (mSameScreen && mWeakImageView != null) {
      View view = mWeakImageView.get();
      // walk up the hierarchy to the enclosing ListView
      while (true) {
        if (view == null) {
          view = null;
          break;
        } else if (view instanceof ListView) {
          break;
        } else {
          view = (View) view.getParent();
        }
      }
      final ListView lv = (ListView) view;
      if (lv != null) {
        // getPositionForView returns -1 when the row is not in the list, so it is clamped to 0.
        // The 100 ms delay lets the rebuilt list settle before scrolling, and any error from the
        // scroll is ignored.
        final int position = Math.max(0, lv.getPositionForView(mWeakImageView.get()));
        lv.postDelayed(() -> {
          try {
            lv.smoothScrollToPosition(position, 0);
          } catch (Throwable ignored) {

          }
        }, 100);
      }
    }
  }
}
