/*
 * Finishes a workspace drop whose placement was deferred, using the container, screen and dropped
 * item captured at construction. When run, it branches on the pending item's type. Shortcuts and
 * app widgets go straight to launcher methods. The KK widget type branches again on the widget's
 * appWidgetId: it opens a picker or setup screen, sends a broadcast, or adds the widget through
 * the workspace. Several branches leave a prepared copy of the item in the workspace's
 * mPendingAddKKWidgetInfo before starting another screen.
 */
package com.model.s.launcher;

import android.content.Intent;

import com.model.s.launcher.util.GestureActionUtil;
import com.model.s.launcher.widget.PendingAddWidgetInfo;
import com.model.s.widget.clock.ClockSettingActivity;
import com.model.s.widget.freestyle.FreeStyleSelectStyleActivity;
import com.model.s.widget.rahmen.SelectRahmenActivity;
import com.model.s.widget.search.SearchWidgetConstants;

/**
 * Only the drop parameters are captured here; the target cell is read from workspace.mTargetCell
 * when run executes, so it reflects whatever that field holds at that moment.
 */
class CompletePendingDropRunnable implements Runnable {
    final Workspace workspace;
    final long container;
    final ItemInfo droppedItem;
    final PendingAddItemInfo pendingInfo;
    final long screenId;

    CompletePendingDropRunnable(Workspace workspace, PendingAddItemInfo pendingInfo, ItemInfo droppedItem, final long container, final long screenId) {
        this.workspace = workspace;
        this.pendingInfo = pendingInfo;
        this.droppedItem = droppedItem;
        this.container = container;
        this.screenId = screenId;
    }

    public void run() {
        // Any item type other than the three cases falls to the default and throws
        // IllegalStateException, so this runnable is only usable for shortcuts, app widgets and KK
        // widgets.
        switch (this.pendingInfo.itemType) {
            case LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT:
                this.workspace.mLauncher.processShortcutFromDrop(this.pendingInfo.componentName, this.container, this.screenId, this.workspace.mTargetCell, null);
                return;
            case LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET:
                // The span is taken from droppedItem rather than pendingInfo, so the widget gets
                // the size it had when it was dropped.
                this.workspace.mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) this.pendingInfo, this.container, this.screenId, this.workspace.mTargetCell, new int[]{this.droppedItem.spanX, this.droppedItem.spanY}, null);
                return;
            case LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET:
                // Builds a fresh KK widget item from the pending widget info and copies the
                // dropped item's current and minimum spans onto it; this copy, not pendingInfo, is
                // what the branches below store or add.
                PendingAddKKWidgetInfo item = new PendingAddKKWidgetInfo(((PendingAddWidgetInfo) this.pendingInfo).widgetInfo, null, null);
                item.itemType = LauncherSettings.Favorites.ITEM_TYPE_KK_WIDGET;
                item.spanX = this.droppedItem.spanX;
                item.spanY = this.droppedItem.spanY;
                item.minSpanX = this.droppedItem.minSpanX;
                item.minSpanY = this.droppedItem.minSpanY;
                // Any exception thrown by the branches below is printed and swallowed, so no error
                // reaches the code that runs this.
                try {
                    LauncherAppWidgetInfo item2 = ((PendingAddWidgetInfo) this.pendingInfo).widgetInfo;
                    // The three negative ids route to launcher screens and return without storing
                    // or adding the prepared item.
                    if (item2.appWidgetId == -1000) {
                        this.workspace.mLauncher.pickWidgetInLowSdk();
                        return;
                    } else if (item2.appWidgetId == -1001) {
                        this.workspace.mLauncher.pickActionInLowSdk();
                        return;
                    } else if (item2.appWidgetId == -1002) {
                        GestureActionUtil.showKKAction(this.workspace.mLauncher, this.workspace.mLauncher.mWorkspace, LauncherSettings.Favorites.CONTAINER_DESKTOP);
                        return;
                    } else if (item2.appWidgetId == 8087) {
                        // The item is stored before the vacancy check, so it stays in
                        // mPendingAddKKWidgetInfo even when the target cell is occupied and no
                        // screen is started.
                        this.workspace.mPendingAddKKWidgetInfo = item;
                        if (this.workspace.checkCellLayoutTargetCellIsVacant(this.droppedItem.spanX, this.droppedItem.spanY, this.droppedItem.minSpanX, this.droppedItem.minSpanY)) {
                            // A new item id from the provider is cast from long to int and passed
                            // to the selection screen as its widget id.
                            int appWidgetId = (int) LauncherAppState.getLauncherProvider().getNextNewItemId();
                            SelectRahmenActivity.start(this.workspace.mLauncher, appWidgetId, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8089) {
                        // Adds the widget directly, with no vacancy check and no stored pending
                        // item.
                        this.workspace.doAddKKWidgetToBackend(item2, item, this.workspace.mTargetCell);
                        return;
                    } else if (item2.appWidgetId == 8091) {
                        this.workspace.mPendingAddKKWidgetInfo = item;
                        if (this.workspace.checkCellLayoutTargetCellIsVacant(this.droppedItem.spanX, this.droppedItem.spanY, this.droppedItem.minSpanX, this.droppedItem.minSpanY)) {
                            int appWidgetId = (int) LauncherAppState.getLauncherProvider().getNextNewItemId();
                            FreeStyleSelectStyleActivity.start(this.workspace.mLauncher, appWidgetId, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8090) {
                        this.workspace.mPendingAddKKWidgetInfo = item;
                        if (this.workspace.checkCellLayoutTargetCellIsVacant(this.droppedItem.spanX, this.droppedItem.spanY, this.droppedItem.minSpanX, this.droppedItem.minSpanY)) {
                            // Unlike the neighbouring branches, the clock settings screen receives
                            // the fixed value 101 instead of a new provider id.
                            ClockSettingActivity.start(this.workspace.mLauncher, 101, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8092) {
                        // The package-restricted broadcast is sent only when
                        // doAddKKWidgetToBackend reports success; a failed add returns silently.
                        if (this.workspace.doAddKKWidgetToBackend(item2, item, this.workspace.mTargetCell)) {
                            this.workspace.mLauncher.sendBroadcast(new Intent("com.model.s10.launcher.ACTION_KK_BOOST_CLEAR_UPDATA").setPackage("com.model.s10.launcher"));
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8081) {
                        this.workspace.mPendingAddKKWidgetInfo = item;
                        if (this.workspace.checkCellLayoutTargetCellIsVacant(this.droppedItem.spanX, this.droppedItem.spanY, this.droppedItem.minSpanX, this.droppedItem.minSpanY)) {
                            // Rather than starting an activity, this branch broadcasts a request
                            // carrying a new item id and the is_drop_widget flag, limited to one
                            // package by setPackage.
                            Intent intent = new Intent("action_create_search_widget_view");
                            intent.putExtra("appWidgetId", (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            String str = SearchWidgetConstants.SEARCH_WIDGET_KEY;
                            intent.putExtra("is_drop_widget", true);
                            intent.setPackage("com.model.s10.launcher");
                            this.workspace.mLauncher.sendBroadcast(intent);
                            return;
                        }
                        return;
                    } else {
                        // Any other id is added directly, just like the plain add branch above.
                        this.workspace.doAddKKWidgetToBackend(item2, item, this.workspace.mTargetCell);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                throw new IllegalStateException("Unknown item type: " + this.pendingInfo.itemType);
        }
    }
}
