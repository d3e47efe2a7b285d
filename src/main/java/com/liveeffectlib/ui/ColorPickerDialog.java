/*
 * Builds a dialog holding a grid of round colour swatches from mColors, which setColors can
 * replace before the dialog is created. The arguments bundle picks the swatch size, the column
 * count and an optional title. A tap on a swatch records it as selected, hands the colour to the
 * listener if one is set at that moment, and dismisses the dialog.
 */
package com.liveeffectlib.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * Dialog showing a grid of colour swatches; tapping one hands its colour to the listener.
 * Arguments: "title_id" (string resource), "columns" and "size" (SIZE_SMALL for small swatches).
 */
public class ColorPickerDialog extends DialogFragment {

    /** Called with the picked colour. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Value of the "size" argument that gives 36dp swatches; any other value gives 48dp.
     */
    public static final int SIZE_SMALL = 2;

    /**
     * Default palette of 16 opaque colours, shown four to a row with the default column count.
     */
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336,
            0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFF9800, 0xFFFF5722, 0xFF795548,
    };

    private int[] mColors = COLORS;
    /**
     * Zero until setColors runs, and 0 is not in the default palette, so no swatch gets the
     * selected ring by default.
     */
    private int mSelectedColor;
    private OnColorSelectedListener mListener;

    public void setColors(int[] colors, int selectedColor) {
        mColors = colors;
        mSelectedColor = selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments an empty bundle yields the defaults: 48dp swatches, four columns and
        // no title.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Swatch side in pixels, e.g. 48dp at density 2.625 rounds to 126 px.
        int swatch = Math.round((args.getInt("size") == SIZE_SMALL ? 36 : 48) * density);
        int margin = Math.round(6 * density);

        GridLayout grid = new GridLayout(getActivity());
        // Clamped to at least one column, so a 0 or negative "columns" argument still gives a
        // usable grid.
        grid.setColumnCount(Math.max(1, args.getInt("columns", 4)));
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int color : mColors) {
            View view = new View(getActivity());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            // The selected colour and light colours get a visible ring.
            circle.setStroke(Math.round((color == mSelectedColor ? 3 : 1) * density),
                    color == mSelectedColor ? Color.DKGRAY : Color.LTGRAY);
            view.setBackground(circle);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = swatch;
            lp.height = swatch;
            lp.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(lp);
            view.setOnClickListener(v -> {
                mSelectedColor = color;
                if (mListener != null) {
                    mListener.onColorSelected(color);
                }
                // Dismissed after every pick, so each showing yields at most one choice.
                dismiss();
            });
            grid.addView(view);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme()).setView(grid);
        // getInt returns 0 for an absent key, and 0 is treated as no title.
        int titleId = args.getInt("title_id");
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.create();
    }
}
