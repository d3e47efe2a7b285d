/*
 * Pages are child views whose index matches mScreenOrder, the list of their screen ids, so
 * insertNewPage, removeAllPages and onFinishInflate change both together. setup must run before
 * insertNewPage, updateItemLocationsInDatabase, createFolderWithDragviews or setOverviewMode,
 * which use mLauncher without a null check. A horizontal drag past the touch slop is taken from
 * the child views; the content follows the finger through scrollTo and snaps to a page on release.
 * mapOverItems walks every page and the dock and drives item lookup, removal and badge updates.
 * Tidying, folder creation and pending drops change cells on a page, then write the positions
 * through LauncherModel.
 */
package com.model.s.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import com.model.s.launcher.hideapps.App;
import com.model.s.launcher.notificationbadge.badge.PackageKey;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lib.common.util.thread.ThreadPoolUtil;

/**
 * The desktop: a horizontally paged row of {@link CellLayout} pages, one shown at a time. It
 * places, moves and removes the items on its pages and writes their positions to the model.
 */
public class Workspace extends ViewGroup {
    /**
     * Scale of the whole workspace view in overview, so 0.7 shows it at 70% of its size.
     */
    static final float OVERVIEW_SCALE = 0.7f;
    /**
     * Duration in milliseconds of the overview enter and exit animation set.
     */
    private static final int OVERVIEW_DURATION = 250;

    /**
     * Null until setup; only setHiddenApps and mapOverItems check it for null.
     */
    Launcher mLauncher;
    /**
     * Index of the shown page among the children, and so also into mScreenOrder. snapToPage keeps
     * it within 0 to childCount-1, and removeAllPages resets it to 0.
     */
    int mCurrentPage;
    /** Cell picked for the item being dropped. */
    int[] mTargetCell = new int[2];
    /** Launcher widget waiting for its set-up screen before it is placed at mTargetCell. */
    PendingAddKKWidgetInfo mPendingAddKKWidgetInfo;
    /**
     * Start and end background alphas per page index. setOverviewMode re-creates both arrays at
     * the current page count on every call.
     */
    float[] mOldBackgroundAlphas = new float[0];
    float[] mNewBackgroundAlphas = new float[0];
    /**
     * Screen id of each page, in child order, so entry i is the id of child i.
     */
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    /**
     * Replaced as a whole by setHiddenApps; isHidden scans it linearly.
     */
    ArrayList<App> mHiddenApps = new ArrayList<>();
    private boolean mOverviewMode;
    /**
     * X of the last down event; both touch handlers measure drag distance from it.
     */
    private float mDownX;
    /**
     * Set once a drag passes the slop, and cleared on the next down or on release.
     */
    private boolean mScrolling;
    /** Paging past the last page comes to the first, and back. */
    private boolean mInfiniteScrolling;
    /**
     * Pixels a finger must move sideways before a touch counts as a page drag.
     */
    private final int mTouchSlop;

    /** Visits items with their views; returning true stops the visit. */
    public interface ItemOperator {
        /**
         * v is null for icons inside a folder, which mapOverItems passes only when visiting
         * recursively.
         */
        boolean evaluate(ItemInfo info, View v);
    }

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Pages declared in the layout become screens 0, 1, ... until the model binds its own. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // The tag holds the screen id as a Long, the same form insertNewPage uses.
            getChildAt(i).setTag((long) i);
            mScreenOrder.add((long) i);
        }
    }

    void setup(Launcher launcher) {
        mLauncher = launcher;
        // Infinite scrolling is read only here, so a changed setting takes effect at the next
        // setup.
        mInfiniteScrolling = SettingData.getDesktopInfiniteScrolling(launcher);
        loadHiddenApps();
    }

    /** Reads the hidden apps again, e.g. after the setting changed. */
    void loadHiddenApps() {
        ThreadPoolUtil.execute(new LoadHiddenAppsRunnable(this));
    }

    void setHiddenApps(ArrayList<App> apps) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // isHidden.
        mHiddenApps = apps;
        // The null check lets the hidden list arrive before setup has run.
        if (mLauncher != null) {
            mLauncher.onHiddenAppsChanged();
        }
    }

    /**
     * A null component is never hidden. An entry with a null className hides every activity of its
     * package; otherwise both package and class must match.
     */
    boolean isHidden(ComponentName cn) {
        for (App app : mHiddenApps) {
            if (cn != null && cn.getPackageName().equals(app.packageName)
                    && (app.className == null || cn.getClassName().equals(app.className))) {
                return true;
            }
        }
        return false;
    }

    // ---- Pages ----

    void removeAllPages() {
        // Children and screen ids are cleared together so their indices stay aligned.
        removeAllViews();
        mScreenOrder.clear();
        mCurrentPage = 0;
    }

    /** Adds an empty page for the screen id; the grid follows the device profile. */
    CellLayout insertNewPage(long screenId) {
        // Needs mLauncher for the device profile, so setup must have run.
        CellLayout page = new CellLayout(getContext());
        DeviceProfile grid = mLauncher.getDeviceProfile();
        page.setGridSize(grid.numColumns, grid.numRows);
        page.setPadding(grid.pagePaddingXPx, grid.pagePaddingYPx, grid.pagePaddingXPx, grid.pagePaddingYPx);
        page.setTag(screenId);
        // The page is appended, and its id is appended to mScreenOrder in the same step so child
        // index and list index stay equal.
        addView(page);
        mScreenOrder.add(screenId);
        return page;
    }

    public CellLayout getScreenWithId(long screenId) {
        // indexOf compares the boxed id by value; an unknown id gives -1 and so null.
        int index = mScreenOrder.indexOf(screenId);
        return index >= 0 ? (CellLayout) getChildAt(index) : null;
    }

    public long getIdForScreen(CellLayout layout) {
        int index = indexOfChild(layout);
        // Gives -1 for a layout that is not one of the pages.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public CellLayout getCurrentCellLayout() {
        // getChildAt returns null when there are no pages, so callers check for null.
        return (CellLayout) getChildAt(mCurrentPage);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void snapToPage(int page) {
        // With no pages there is nothing to snap to, and mCurrentPage is left unchanged.
        if (getChildCount() == 0) {
            return;
        }
        if (mInfiniteScrolling) {
            // Wraps one step past either end: with 3 pages, -1 becomes (−1+3)%3 = 2 and 3 becomes
            // 6%3 = 0.
            page = (page + getChildCount()) % getChildCount();
        }
        // Otherwise clamps: with 3 pages, -1 becomes 0 and 3 becomes 2.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Jumps without animation; page p sits at x = p * width.
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page is measured at exactly the workspace size minus its padding.
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i begins i widths to the right: with width 1080, page 2 starts at 2160 plus the
            // left padding.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // Re-applied after layout because a width change would otherwise leave the scroll between
        // pages.
        scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mScrolling = true;
                }
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture from the child views, so a drag is not
        // also handled as a tap on an icon.
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // super handles press state, and returning true keeps the following events of the
                // gesture coming here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    // Once the finger has moved past the slop, the gesture is a drag, so a pending
                    // long press is cancelled.
                    cancelLongPress();
                }
                // Content follows the finger: on page 1, width 1000, down at 600 and now at 400,
                // the scroll is 1000 + 600 − 400 = 1200.
                scrollTo((int) (mCurrentPage * getWidth() + mDownX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float delta = mDownX - ev.getX();
                // Dragging more than a quarter width turns the page: with width 1000, over 250 px
                // to the left goes to the next page; a shorter drag snaps back.
                if (Math.abs(delta) > getWidth() / 4f) {
                    snapToPage(mCurrentPage + (delta > 0 ? 1 : -1));
                } else {
                    snapToPage(mCurrentPage);
                }
                mScrolling = false;
                super.onTouchEvent(ev);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- Items ----

    /** Visits every desktop item (and the icons in its folders when recurse) with its view. */
    void mapOverItems(boolean recurse, ItemOperator op) {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(((CellLayout) getChildAt(i)).getShortcutsAndWidgets());
        }
        // The dock is included only once setup has given a launcher with a hotseat.
        if (mLauncher != null && mLauncher.mHotseat != null) {
            containers.add(mLauncher.mHotseat.getShortcutsAndWidgets());
        }
        for (ShortcutAndWidgetContainer container : containers) {
            for (int j = 0; j < container.getChildCount(); j++) {
                View item = container.getChildAt(j);
                Object tag = item.getTag();
                // Views without an ItemInfo tag are skipped, not passed to the operator.
                if (!(tag instanceof ItemInfo)) {
                    continue;
                }
                // A true result ends the whole visit at once; a folder's contents come right after
                // the folder itself.
                if (op.evaluate((ItemInfo) tag, item)) {
                    return;
                }
                if (recurse && tag instanceof FolderInfo) {
                    for (ShortcutInfo content : ((FolderInfo) tag).contents) {
                        if (op.evaluate(content, null)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /** Every desktop and dock item, folder contents included. */
    ArrayList<ItemInfo> getAllItemInfos() {
        ArrayList<ItemInfo> infos = new ArrayList<>();
        // Passing false collects top-level items only: a folder is added, but not the icons inside
        // it.
        mapOverItems(false, (info, v) -> {
            infos.add(info);
            return false;
        });
        return infos;
    }

    /** Removes the desktop and dock items (and folder icons) of the packages. */
    void removeItemsByPackageName(ArrayList<String> packageNames) {
        HashSet<String> packageNameSet = new HashSet<>(packageNames);
        HashSet<ComponentName> cns = new HashSet<>();
        // Only top-level items are candidates, since getAllItemInfos does not visit folder
        // contents.
        HashSet<ItemInfo> matches = LauncherModel.filterItemInfos(getAllItemInfos(),
                new PackageComponentFilter(this, packageNameSet, cns));
        removeItems(matches);
    }

    /** Removes the items' views; icons inside a folder leave the folder. */
    void removeItems(Set<ItemInfo> infos) {
        // Views are gathered first and removed after the visit, because removing them while
        // mapOverItems walks a container by index would shift the indices and skip items.
        ArrayList<View> toRemove = new ArrayList<>();
        mapOverItems(false, (info, v) -> {
            if (infos.contains(info)) {
                toRemove.add(v);
            } else if (info instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) info;
                boolean changed = false;
                // Iterates over a copy because folder.remove changes the contents list during the
                // loop.
                for (ShortcutInfo content : new ArrayList<>(folder.contents)) {
                    if (infos.contains(content)) {
                        folder.remove(content);
                        changed = true;
                    }
                }
                // The folder's icon is restyled only when something was taken out of it.
                if (changed && v instanceof FolderIcon) {
                    ((FolderIcon) v).resetStyleIfNecessary();
                }
            }
            return false;
        });
        // Each item view sits in a ShortcutAndWidgetContainer whose parent is the page, so the
        // grandparent removes it.
        for (View v : toRemove) {
            ((CellLayout) v.getParent().getParent()).removeItemView(v);
        }
    }

    // ---- Badges ----

    /** Sets a package's notification count on its icons and recounts their folders. */
    public void updateShortcutBadge(String packageName, int count) {
        // Three passes: icons of the package get the count and collect folder ids, folders holding
        // the package are added, then those folders are given their badge.
        PackageKey packageKey = new PackageKey(null);
        HashSet<Long> folderIds = new HashSet<>();
        mapOverItems(false, new ShortcutBadgeCountOperator(this, packageKey, packageName, count, folderIds));
        addFoldersHolding(Collections.singleton(new PackageKey(packageName)), folderIds);
        mapOverItems(false, new FolderBadgeCountOperator(this, folderIds, packageKey, packageName, count));
    }

    /** Re-applies the changed badges to their icons and rebuilds their folders' totals. */
    public void updateIconBadges(Set<PackageKey> updatedBadges) {
        PackageKey packageKey = new PackageKey(null);
        HashSet<Long> folderIds = new HashSet<>();
        // Same three-pass order as updateShortcutBadge, for a set of changed packages instead of
        // one.
        mapOverItems(false, new ShortcutBadgeRefreshOperator(this, packageKey, updatedBadges, folderIds));
        addFoldersHolding(updatedBadges, folderIds);
        mapOverItems(false, new FolderBadgeRefreshOperator(this, folderIds));
    }

    /** Adds to folderIds the folders holding an app of the keys. */
    private void addFoldersHolding(Set<PackageKey> keys, HashSet<Long> folderIds) {
        PackageKey packageKey = new PackageKey(null);
        mapOverItems(true, (info, v) -> {
            // A null view marks a folder content. The one scratch key is refilled from each item,
            // and that item's container field is the id of its folder.
            if (v == null && packageKey.updateFromItemInfo(info) && keys.contains(packageKey)) {
                folderIds.add(info.container);
            }
            return false;
        });
    }

    // ---- Tidy ----

    /** Packs the current page's icons toward the top left in reading order. */
    public void tidyByShakeLeftUp() {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        int delay = 0;
        for (View child : layout.getAllChildInReadingOrder()) {
            if (!(child instanceof BubbleTextView || child instanceof FolderIcon)) {
                continue;
            }
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // The item's own cells are freed so the search can offer them; they are marked again
            // straight after, whether or not it moves.
            layout.markCellsAsUnoccupiedForView(child, layout.mOccupied);
            int[] cell = new int[2];
            boolean found = layout.findCellForSpan(cell, lp.cellHSpan, lp.cellVSpan);
            layout.markCellsAsOccupiedForView(child, layout.mOccupied);
            // Moves only to an earlier cell in reading order: with mCountX 4, an icon at (2,1) has
            // index 6, so a free (0,0) with index 0 wins.
            if (found && cell[1] * layout.mCountX + cell[0] < lp.cellY * layout.mCountX + lp.cellX) {
                // Flagged and delayed only when the animation was accepted, so successive moves
                // start at 0, 30, 60 ms.
                if (layout.animateChildToPosition(child, cell[0], cell[1], 150, delay, true, true)) {
                    ((ItemInfo) child.getTag()).requiresDbUpdate = true;
                    delay += 30;
                }
            }
        }
        updateItemLocationsInDatabase(layout);
    }

    /** Writes the positions of the page's items flagged requiresDbUpdate in one batch. */
    void updateItemLocationsInDatabase(CellLayout cl) {
        long screenId = getIdForScreen(cl);
        long container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        // Dock items are written with the hotseat container and screen id -1, not a page id.
        if (cl == mLauncher.mHotseat) {
            container = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
            screenId = -1;
        }
        ArrayList<ItemInfo> items = new ArrayList<>();
        ShortcutAndWidgetContainer children = cl.getShortcutsAndWidgets();
        for (int i = 0; i < children.getChildCount(); i++) {
            Object tag = children.getChildAt(i).getTag();
            if (tag instanceof ItemInfo && ((ItemInfo) tag).requiresDbUpdate) {
                items.add((ItemInfo) tag);
            }
        }
        // Nothing is written when no item on the layout is flagged.
        if (!items.isEmpty()) {
            LauncherModel.moveItemsInDatabase(mLauncher, items, container, screenId);
        }
    }

    // ---- Folders ----

    /**
     * Groups the icons picked in overview into a new folder placed where the first of them was.
     */
    void createFolderWithDragviews() {
        ArrayList<View> picked = new ArrayList<>();
        for (View v : mLauncher.mDragController.getDragViews()) {
            // Only shortcuts whose views are still attached can join the folder.
            if (v.getTag() instanceof ShortcutInfo && v.getParent() != null) {
                picked.add(v);
            }
        }
        // A folder needs at least two icons, so fewer picks change nothing.
        if (picked.size() < 2) {
            return;
        }
        ShortcutInfo first = (ShortcutInfo) picked.get(0).getTag();
        // The page is read before any view is removed, since removal detaches the view from it.
        CellLayout target = (CellLayout) picked.get(0).getParent().getParent();
        long container = first.container;
        long screenId = first.screenId;
        int cellX = first.cellX;
        int cellY = first.cellY;

        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = getContext().getString(R.string.folder_name);
        // The folder row is added before the icons are moved, since each moved icon's container is
        // folderInfo.id.
        LauncherModel.addItemToDatabase(mLauncher, folderInfo, container, screenId, cellX, cellY);
        for (int i = 0; i < picked.size(); i++) {
            View v = picked.get(i);
            ShortcutInfo info = (ShortcutInfo) v.getTag();
            ((CellLayout) v.getParent().getParent()).removeItemView(v);
            folderInfo.add(info);
            // Icon i goes to cell (i, 0) on screen 0 inside the folder.
            LauncherModel.moveItemInDatabase(mLauncher, info, folderInfo.id, 0, i, 0);
        }
        mLauncher.mDragController.clearDragViews();
        FolderIcon folderIcon = mLauncher.createFolderIcon(target, folderInfo);
        // The first icon has already been removed, so its cell is free for the folder icon.
        target.addViewToCellLayout(folderIcon, -1, -1,
                new CellLayout.LayoutParams(cellX, cellY, 1, 1), true);
    }

    // ---- Dropping pending items ----

    /**
     * Drops a picked item on the current page: the target cell is the first free area for its
     * span, then the drop completes by item type.
     */
    void addPendingItem(PendingAddItemInfo pendingInfo) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        // With no free area of the item's span, the target cell becomes -1, -1 for the completing
        // runnable.
        if (!layout.findCellForSpan(mTargetCell, pendingInfo.spanX, pendingInfo.spanY)) {
            mTargetCell[0] = -1;
            mTargetCell[1] = -1;
        }
        long screenId = getIdForScreen(layout);
        // Runs at once on this thread; leaving spring-loaded mode is posted so it runs after this
        // call returns.
        new CompletePendingDropRunnable(this, pendingInfo, pendingInfo, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                screenId).run();
        post(new ExitSpringLoadedRunnable(this));
    }

    /**
     * True when the target cell (or, failing that, any area of the span or of the minimum span)
     * on the current page is free; mTargetCell then holds the area's cell.
     */
    boolean checkCellLayoutTargetCellIsVacant(int spanX, int spanY, int minSpanX, int minSpanY) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return false;
        }
        // Tries the current target first, then any area of the full span, then of the minimum
        // span; each search overwrites mTargetCell. Example: a 4x2 widget with minimum 2x1 still
        // fits when only a 2x1 gap is left.
        if (layout.isRegionVacant(mTargetCell[0], mTargetCell[1], spanX, spanY)
                || layout.findCellForSpan(mTargetCell, spanX, spanY)
                || layout.findCellForSpan(mTargetCell, minSpanX, minSpanY)) {
            return true;
        }
        // The toast appears only when all three checks fail.
        Toast.makeText(mLauncher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Places a launcher widget on the current page at targetCell, writes its favorites row and
     * shows its view. Returns false when there is no room.
     */
    boolean doAddKKWidgetToBackend(LauncherAppWidgetInfo widgetInfo, PendingAddKKWidgetInfo item,
            int[] targetCell) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return false;
        }
        // A span of 0 or less counts as 1, so the widget takes at least one cell.
        int spanX = Math.max(1, item.spanX);
        int spanY = Math.max(1, item.spanY);
        int[] cell = targetCell;
        if (!layout.isRegionVacant(cell[0], cell[1], spanX, spanY)) {
            // A fresh array keeps the caller's targetCell unchanged when a different area is
            // chosen.
            cell = new int[2];
            if (!layout.findCellForSpan(cell, spanX, spanY)) {
                Toast.makeText(mLauncher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(widgetInfo.appWidgetId,
                widgetInfo.providerName);
        info.itemType = LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET;
        info.title = widgetInfo.title;
        info.spanX = spanX;
        info.spanY = spanY;
        info.minSpanX = item.minSpanX;
        info.minSpanY = item.minSpanY;
        // The favorites row is written before the view is bound.
        LauncherModel.addItemToDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                getIdForScreen(layout), cell[0], cell[1]);
        mLauncher.bindAppWidget(info);
        return true;
    }

    // ---- Overview ----

    public boolean isInOverviewMode() {
        return mOverviewMode;
    }

    /**
     * Shrinks the desktop into overview (or back), fading each page's background and hiding
     * the dock while in overview.
     */
    void setOverviewMode(boolean overview, boolean animated) {
        // Set before any animation, so isInOverviewMode reports the new mode while the shrink is
        // still running.
        mOverviewMode = overview;
        float scale = overview ? OVERVIEW_SCALE : 1f;
        int count = getChildCount();
        mOldBackgroundAlphas = new float[count];
        mNewBackgroundAlphas = new float[count];
        for (int i = 0; i < count; i++) {
            CellLayout cl = (CellLayout) getChildAt(i);
            mOldBackgroundAlphas[i] = cl.getBackgroundAlpha();
            // Backgrounds are fully shown in overview and hidden outside it.
            mNewBackgroundAlphas[i] = overview ? 1f : 0f;
        }
        View hotseat = mLauncher.mHotseat;
        if (!animated) {
            setScaleX(scale);
            setScaleY(scale);
            for (int i = 0; i < count; i++) {
                ((CellLayout) getChildAt(i)).setBackgroundAlpha(mNewBackgroundAlphas[i]);
            }
            if (hotseat != null) {
                // INVISIBLE, not GONE, hides the dock but keeps its space in the layout.
                hotseat.setVisibility(overview ? View.INVISIBLE : View.VISIBLE);
            }
            return;
        }
        AnimatorSet anim = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(this, View.SCALE_X, scale));
        animators.add(ObjectAnimator.ofFloat(this, View.SCALE_Y, scale));
        for (int i = 0; i < count; i++) {
            CellLayout cl = (CellLayout) getChildAt(i);
            // Each page gets its own 0-to-1 progress animator; the listener turns the progress
            // into that page's alpha.
            ValueAnimator bg = ValueAnimator.ofFloat(0f, 1f);
            // The current page blends its old and new alphas; the other pages take a listener
            // chosen by the mode they are entering.
            if (i == mCurrentPage) {
                bg.addUpdateListener(new CurrentPageBackgroundAlphaListener(this, cl, mOldBackgroundAlphas[i],
                        mNewBackgroundAlphas[i]));
            } else if (overview) {
                bg.addUpdateListener(new OverviewPageBackgroundAlphaListener(this, i, cl));
            } else {
                bg.addUpdateListener(new NormalPageBackgroundAlphaListener(this, i, cl));
            }
            animators.add(bg);
        }
        if (hotseat != null) {
            ObjectAnimator hotseatAlpha = ObjectAnimator.ofFloat(hotseat, View.ALPHA, overview ? 0f : 1f);
            // The dock fades by alpha, and its visibility is left to the listener, which gets the
            // mode and the view.
            hotseatAlpha.addListener(new HotseatVisibilityListener(this, overview, hotseat));
            animators.add(hotseatAlpha);
        }
        // Scale, background and dock animations run together over the same 250 ms.
        anim.playTogether(animators);
        anim.setDuration(OVERVIEW_DURATION);
        anim.start();
    }
}
