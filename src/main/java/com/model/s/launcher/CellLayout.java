/*
 * Holds one grid page and keeps the boolean map mOccupied in step with the item views placed in
 * its single ShortcutAndWidgetContainer child. Adding, removing and moving an item each mark or
 * clear the cells it spans, and only views whose parent is that container count. onMeasure divides
 * the padded area by the column and row counts to get the cell size and passes it to the
 * container. LayoutParams.setup turns cell coordinates into pixels from that size.
 * animateChildToPosition reserves the target cells first, then slides the view by rewriting its
 * pixel position while grid locking is off.
 */
package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One page of the desktop (or the dock): a grid of mCountX by mCountY cells. Its only child is
 * the {@link ShortcutAndWidgetContainer} holding the items; mOccupied records which cells they
 * cover, indexed [x][y].
 */
public class CellLayout extends ViewGroup {
    static final int DEFAULT_COUNT_X = 4;
    static final int DEFAULT_COUNT_Y = 5;

    int mCountX;
    int mCountY;
    /**
     * Indexed [column][row]; true means an item covers the cell.
     */
    boolean[][] mOccupied;
    /**
     * Set only in onMeasure, so they stay 0 until the first measure pass.
     */
    private int mCellWidth;
    private int mCellHeight;
    private float mBackgroundAlpha;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ShortcutAndWidgetContainer mShortcutsAndWidgets;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mBackgroundPaint.setColor(Color.WHITE);
        // The container is created and added before setGridSize, because setGridSize walks its
        // children to rebuild the occupancy.
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
        setGridSize(DEFAULT_COUNT_X, DEFAULT_COUNT_Y);
    }

    /** Sets the grid size; the occupancy is rebuilt from the children already placed. */
    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // A fresh array drops the old marks. The marks are then rebuilt and clipped to the new
        // bounds: after shrinking to 3 columns, an item at cellX 2 with span 2 marks only column
        // 2.
        mOccupied = new boolean[mCountX][mCountY];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsAsOccupiedForView(mShortcutsAndWidgets.getChildAt(i), mOccupied);
        }
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** Alpha (0..1) of the page background drawn in overview mode. */
    public void setBackgroundAlpha(float alpha) {
        // Equal values skip the redraw.
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    /**
     * Adds an item view at the cells given by its layout params and marks them occupied.
     * Returns false when the params lie outside the grid.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params,
            boolean markCells) {
        // Only the grid bounds are checked here, not overlap with other items. For example, with 4
        // columns, cellX 3 with span 2 gives 5 > 4 and is rejected.
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > mCountX
                || params.cellY + params.cellVSpan > mCountY) {
            return false;
        }
        // An id of -1 keeps the view's own id.
        if (childId != -1) {
            child.setId(childId);
        }
        mShortcutsAndWidgets.addView(child, index, params);
        if (markCells) {
            markCellsAsOccupiedForView(child, mOccupied);
        }
        return true;
    }

    public void removeItemView(View view) {
        // The cells are cleared before removal, because the mark methods ignore views whose parent
        // is no longer the container.
        markCellsAsUnoccupiedForView(view, mOccupied);
        mShortcutsAndWidgets.removeView(view);
    }

    public View getChildAt(int x, int y) {
        return mShortcutsAndWidgets.getChildAt(x, y);
    }

    /** True when a spanX by spanY area is free somewhere; its top-left cell goes to cellXY. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // The scan runs row by row, left to right, so the first free area in reading order wins.
        // With row 0 full, a 2x1 span lands at (0,1). cellXY may be null when only a yes or no
        // answer is needed.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    if (cellXY != null) {
                        cellXY[0] = x;
                        cellXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** True when every cell of the area lies on the grid and is free. */
    public boolean isRegionVacant(int x, int y, int spanX, int spanY) {
        // Areas off the grid count as not vacant, so callers may pass any coordinates without
        // index errors.
        if (x < 0 || y < 0 || x + spanX > mCountX || y + spanY > mCountY) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (mOccupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The items of this page sorted by row, then column. */
    public ArrayList<View> getAllChildInReadingOrder() {
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            children.add(mShortcutsAndWidgets.getChildAt(i));
        }
        Collections.sort(children, (a, b) -> {
            LayoutParams la = (LayoutParams) a.getLayoutParams();
            LayoutParams lb = (LayoutParams) b.getLayoutParams();
            // Each child is keyed by row times column count plus column. With 4 columns, (3,1)
            // gives 7 and (1,2) gives 9, so (3,1) sorts first.
            int ia = la.cellY * mCountX + la.cellX;
            int ib = lb.cellY * mCountX + lb.cellX;
            return Integer.compare(ia, ib);
        });
        return children;
    }

    public void markCellsAsOccupiedForView(View view, boolean[][] occupied) {
        // Views that are null or belong to another parent are ignored without error.
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
    }

    public void markCellsAsUnoccupiedForView(View view, boolean[][] occupied) {
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, false);
    }

    private void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied,
            boolean value) {
        // A negative origin marks nothing. The loops below clip any span that runs past the grid
        // edge.
        if (cellX < 0 || cellY < 0) {
            return;
        }
        for (int x = cellX; x < cellX + spanX && x < mCountX; x++) {
            for (int y = cellY; y < cellY + spanY && y < mCountY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /**
     * Moves a child to the cell (cellX, cellY) if that area is free, sliding it there over
     * duration ms after delay ms. With permanent the item's info gets the new cell; with
     * adjustOccupied the occupancy follows the move.
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration,
            int delay, boolean permanent, boolean adjustOccupied) {
        if (child.getParent() != mShortcutsAndWidgets) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // This aliases mOccupied, so every mark below changes the live occupancy.
        boolean[][] occupied = mOccupied;
        if (adjustOccupied) {
            // The item's own cells are cleared first, so a move that overlaps its current spot,
            // such as shifting a 2-wide item one cell right, can pass the check.
            markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, false);
        }
        if (!isRegionVacant(cellX, cellY, lp.cellHSpan, lp.cellVSpan)) {
            if (adjustOccupied) {
                // On failure the old marks are restored, leaving the occupancy as it was before
                // the call.
                markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
            }
            return false;
        }
        if (adjustOccupied) {
            markCellsForView(cellX, cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
        }
        final int oldX = lp.x;
        final int oldY = lp.y;
        // Without permanent, the item info keeps its old cell while the layout params point at the
        // new one.
        if (permanent) {
            ItemInfo info = (ItemInfo) child.getTag();
            if (info != null) {
                info.cellX = cellX;
                info.cellY = cellY;
            }
        }
        lp.cellX = cellX;
        lp.cellY = cellY;
        // setup runs while the view is still locked, to compute the target pixels. The old pixels
        // are then put back so the slide starts from the current spot. Unlocking follows because
        // setup writes nothing while unlocked, which keeps the interpolated values.
        lp.setup(mCellWidth, mCellHeight);
        final int newX = lp.x;
        final int newY = lp.y;
        lp.x = oldX;
        lp.y = oldY;
        lp.isLockedToGrid = false;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(duration);
        va.setStartDelay(delay);
        va.addUpdateListener(animation -> {
            float r = (Float) animation.getAnimatedValue();
            // Linear blend: with oldX 0, newX 200 and r 0.25, lp.x becomes 50.
            lp.x = (int) ((1 - r) * oldX + r * newX);
            lp.y = (int) ((1 - r) * oldY + r * newY);
            child.requestLayout();
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Relocking at the end lets the next setup snap the view to the exact grid pixels.
                lp.isLockedToGrid = true;
                child.requestLayout();
            }
        });
        va.start();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackgroundAlpha > 0f) {
            // The alpha is scaled to at most 60 of 255: alpha 1 gives 60 and 0.5 gives 30. The
            // rectangle is drawn before the children.
            mBackgroundPaint.setAlpha((int) (mBackgroundAlpha * 60));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Integer division drops the remainder: an inner width of 1003 over 4 columns gives
        // 250-pixel cells with 3 px spare. A zero count gives a zero size instead of dividing by
        // zero.
        mCellWidth = mCountX > 0 ? innerWidth / mCountX : 0;
        mCellHeight = mCountY > 0 ? innerHeight / mCountY : 0;
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        // The full spec sizes are taken whatever the measure mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the padded area, in coordinates relative to this view.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /**
     * Cell position and span of an item view; x, y, width and height are the pixels computed
     * from them.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        /** False while the view is animating between cells. */
        public boolean isLockedToGrid = true;
        /**
         * Pixel offsets inside the container, written by setup or by the move animation.
         */
        int x;
        int y;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Generic params become a one-cell item at cell (0,0).
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            cellX = source.cellX;
            cellY = source.cellY;
            cellHSpan = source.cellHSpan;
            cellVSpan = source.cellVSpan;
        }

        void setup(int cellWidth, int cellHeight) {
            if (isLockedToGrid) {
                // With cellWidth 250, span 2 and 8 px side margins, width is 484; cellX 1 gives x
                // 258.
                width = cellHSpan * cellWidth - leftMargin - rightMargin;
                height = cellVSpan * cellHeight - topMargin - bottomMargin;
                x = cellX * cellWidth + leftMargin;
                y = cellY * cellHeight + topMargin;
            }
        }
    }
}
