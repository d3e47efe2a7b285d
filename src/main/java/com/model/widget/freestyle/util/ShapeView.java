/*
 * Lays out child views supplied by a ShapeAdapter, centring each on the point the adapter gives
 * for its index. populateItems rebuilds the children from the adapter, and setAdapter calls it, so
 * any later data change needs another populateItems call. Adapter points are in pixels of a square
 * one screen-width wide. onLayout scales them by the smaller view side divided by the screen
 * width, times ratio, and centres the scaled square inside the view.
 */
package com.model.widget.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.model.s.widget.freestyle.FreeStyleWidgetHostView;

import java.util.ArrayList;
import java.util.List;

public class ShapeView extends ViewGroup {
    private ShapeAdapter adapter;
    private List<View> itemViews;
    private float ratio;
    private float scale;
    private float screenWidth;
    private int viewWidth;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.itemViews = new ArrayList();
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemViews = new ArrayList();
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public void populateItems() {
        // The item list and the real children are cleared together so they stay in step. With no
        // adapter, the view ends up empty.
        this.itemViews.clear();
        removeAllViews();
        if (this.adapter == null) {
            return;
        }
        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            View view = this.adapter.getItem(i);
            // Null items are skipped, so itemViews can hold fewer views than getItemCount.
            if (view != null) {
                this.itemViews.add(view);
                addView(view);
            }
        }
        invalidate();
    }

    public void setRatio(float ratio) {
        // ratio starts at 0, which puts every child at the view's centre, so it must be set before
        // layout for a shape to appear.
        this.ratio = ratio;
    }

    public void setAdapter(ShapeAdapter adapter) {
        this.adapter = adapter;
        populateItems();
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are never intercepted, so they reach the children and the adapters' touch and
        // click listeners.
        return false;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.viewWidth = getWidth();
        // Example: with a 540 by 600 view, screenWidth 1080 and ratio 1, scale is 0.5 and min is
        // 540. That makes offsetX 0 and offsetY 60, so an adapter point (540, 108) lands at (270,
        // 84). A 100-pixel item there gets left 220 and top 34.
        this.scale = (Math.min(getHeight(), this.viewWidth) / this.screenWidth) * this.ratio;
        if (this.adapter == null) {
            return;
        }
        // Each item view carries its adapter position as its id, which stays right when an item
        // before it was skipped as null.
        for (int i = 0; i < this.itemViews.size(); i++) {
            View view = this.itemViews.get(i);
            int itemWidth = view.getMeasuredWidth();
            int itemHeight = view.getMeasuredHeight();
            ShapeAdapter shapeAdapter = this.adapter;
            if (shapeAdapter != null) {
                CellPosition pos = shapeAdapter.getPosition(view.getId());
                float min = (int) Math.min(getWidth() * this.ratio, getHeight() * this.ratio);
                int offsetX = (int) (getWidth() - min);
                int x = ((int) (pos.x * this.scale)) + (offsetX / 2);
                int offsetY = (int) (getHeight() - min);
                int y = ((int) (pos.y * this.scale)) + (offsetY / 2);
                int left = x - (itemWidth / 2);
                int top = y - (itemHeight / 2);
                view.layout(left, top, left + itemWidth, top + itemHeight);
            }
        }
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero spec means UNSPECIFIED, so each child takes the exact width from its layout
        // params and the height it asks for.
        measureChildren(0, 0);
        // The view takes the sizes from both specs, whatever their mode.
        setMeasuredDimension(width, height);
    }

    /**
     * Supplies the views and points for ShapeView. Each view from getItem is placed by getPosition
     * of the view's id, so an adapter must set every item's id to its index.
     */
    public interface ShapeAdapter {
        int getColumnCount();

        int getItemCount();

        View getItem(int position);

        int getMaxItems();

        CellPosition getPosition(int index);

        int getSlotCount();

        int getSpanCount();

        void removeItem(int position);

        void setApps(List<FreeStyleAppInfo> list);

        void setItemCount(int count);

        void setMode(int mode);

        void setShowTitle(boolean showTitle);

        void setWidgetView(FreeStyleWidgetHostView freeStyleWidgetHostView);

        // The adapters keep no state for the widget id that their hosts hand them.
        default void setAppWidgetId(int appWidgetId) {
        }
    }

    /**
     * A point in the adapter's unscaled pixel space. ShapeView centres a child on it after
     * scaling.
     */
    public static class CellPosition {
        public int x;
        public int y;

        public CellPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
