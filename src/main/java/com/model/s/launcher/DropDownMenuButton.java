/*
 * An image button that holds menu entries and a click listener from setDropDownItems, and shows
 * them in a popup list each time toggleDropDownList opens it.
 */
package com.model.s.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

/**
 * The drawer's menu button; toggles a drop-down list of menu entries under an anchor view.
 */
public class DropDownMenuButton extends ImageView {

    /**
     * Starts as an empty array, so opening the list before setDropDownItems shows no entries.
     */
    private CharSequence[] mItems = new CharSequence[0];
    private AdapterView.OnItemClickListener mItemClickListener;
    private ListPopupWindow mDropDown;

    public DropDownMenuButton(Context context) {
        this(context, null);
    }

    public DropDownMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropDownItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
        mItems = items;
        mItemClickListener = listener;
    }

    /** Opens the drop-down list under anchor, or closes it when it is showing. */
    public void toggleDropDownList(View anchor) {
        // A toggle while the list is showing only closes it.
        if (mDropDown != null && mDropDown.isShowing()) {
            mDropDown.dismiss();
            return;
        }
        // A new popup is built on each opening, so entries or a listener changed since the last
        // one take effect.
        mDropDown = new ListPopupWindow(getContext());
        mDropDown.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, mItems));
        mDropDown.setAnchorView(anchor);
        // Modal makes the popup take focus, and a touch outside it dismisses it.
        mDropDown.setModal(true);
        // 200 dp in pixels; at density 3 this is 600 px.
        mDropDown.setWidth((int) (200 * getResources().getDisplayMetrics().density));
        mDropDown.setOnItemClickListener(mItemClickListener);
        mDropDown.show();
    }
}
