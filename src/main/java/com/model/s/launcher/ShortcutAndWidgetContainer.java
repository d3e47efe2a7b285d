/*
 * The cell size set by setCellDimensions is the state that the two layout passes share. onMeasure
 * gives it to each child's layout params through setup and then measures the child to exactly the
 * resulting width and height. onLayout then places each visible child at the position and size
 * stored in those params. setCellDimensions therefore has to run before a measure pass for
 * children to use the current cell size.
 */
package com.model.s.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The one child of a CellLayout that holds its icons and widgets and lays each of them out on
 * the cells given by its {@link CellLayout.LayoutParams}.
 */
public class ShortcutAndWidgetContainer extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;
    private int mCountX;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    /**
     * New values take effect only at the next measure pass, because nothing here requests a
     * layout.
     */
    public void setCellDimensions(int cellWidth, int cellHeight, int countX) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        mCountX = countX;
    }

    /** The child whose area covers the cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Spans are half-open: a child at cellX 1 with cellHSpan 2 covers columns 1 and 2 but
            // not 3. If areas overlap, the earliest child in child order wins.
            if ((lp.cellX <= x) && (x < lp.cellX + lp.cellHSpan)
                    && (lp.cellY <= y) && (y < lp.cellY + lp.cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container takes the full size it is offered, whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            lp.setup(mCellWidth, mCellHeight);
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone children were still measured in onMeasure, but they get no bounds here.
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast every child's params to this type, so params of another type are
        // converted by generateLayoutParams when a child is added.
        return p instanceof CellLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new CellLayout.LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayout.LayoutParams(p);
    }
}
