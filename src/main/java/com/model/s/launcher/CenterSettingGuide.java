/*
 * Builds a translucent black full-screen layer with one centered white message in 18sp text with
 * 32dp padding. Because the layer is clickable, it consumes touches, so views beneath it do not
 * receive them.
 */
package com.model.s.launcher;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * Overlay over the settings that explains how to open the control center; a tap closes it.
 */
public class CenterSettingGuide extends FrameLayout {

    public CenterSettingGuide(Context context) {
        super(context);
        setBackgroundColor(0xcc000000);
        setClickable(true);
        TextView message = new TextView(context);
        message.setText(R.string.control_center_guide_message);
        message.setTextColor(0xffffffff);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        message.setGravity(Gravity.CENTER);
        // The 32dp padding is converted to pixels with the display metrics.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        message.setPadding(padding, padding, padding, padding);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}
