/*
 * Keeps a picked colour as a persisted int. onSetInitialValue loads it from storage or from the
 * XML default, and onBindView draws it as a round swatch in the row's widget frame. onClick offers
 * the palette resource as a list dialog, and a choice the change listener accepts goes through
 * setColor to storage and a redraw.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.s10.launcher.R;

/**
 * Preference that stores a colour as an int, shows it as a swatch and lets the user pick one from
 * a palette.
 */
public class ColorPickerPreference extends Preference {

    /**
     * Opaque white, used when neither a stored value nor an Integer default is available.
     */
    private int mColor = 0xffffffff;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(android.content.res.TypedArray a, int index) {
        // Reads the XML default as an int, falling back to the current colour when the attribute
        // is absent.
        return a.getInt(index, mColor);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // With restorePersistedValue the stored int wins; otherwise a default that is not an
        // Integer leaves the current colour unchanged.
        mColor = restorePersistedValue ? getPersistedInt(mColor)
                : (defaultValue instanceof Integer ? (Integer) defaultValue : mColor);
    }

    /** Sets and stores the colour, e.g. 0xff000000 for black, and redraws the swatch. */
    public void setColor(int color) {
        mColor = color;
        // Stored before notifyChanged, so the rebind it triggers draws the new colour.
        persistInt(color);
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        // Row layouts without a widget frame get no swatch.
        if (widgetFrame == null) {
            return;
        }
        // 28dp converted to pixels, e.g. 56 px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                getContext().getResources().getDisplayMetrics());
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(mColor);
        swatch.setStroke(1, 0xff9e9e9e);
        ImageView swatchView = new ImageView(getContext());
        swatchView.setImageDrawable(swatch);
        // Cleared first so that rebinding a reused row does not stack a second swatch.
        widgetFrame.removeAllViews();
        widgetFrame.addView(swatchView, new ViewGroup.LayoutParams(size, size));
        widgetFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClick() {
        final int[] palette = getContext().getResources().getIntArray(R.array.color_picker_palette);
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(R.array.color_picker_palette_names, (dialog, which) -> {
                    // The listener can veto the choice. The position which indexes the palette by
                    // the names list, so both arrays have to match in order and length.
                    if (callChangeListener(palette[which])) {
                        setColor(palette[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
