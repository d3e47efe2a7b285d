package com.model.s.launcher;

import android.content.Intent;

import com.model.s.launcher.util.GestureActionUtil;
import com.model.s.launcher.widget.PendingAddWidgetInfo;
import com.model.s.widget.clock.ClockSettingActivity;
import com.model.s.widget.freestyle.FreeStyleSelectStyleActivity;
import com.model.s.widget.rahmen.SelectRahmenActivity;
import com.model.s.widget.search.SearchWidgetConstants;

/**
 * Completes a pending drop by item type. mTargetCell is read when this runs, not when it is built.
 */
class Workspace$19 implements Runnable {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ long val$container;
    final /* synthetic */ ItemInfo val$item;
    final /* synthetic */ PendingAddItemInfo val$pendingInfo;
    final /* synthetic */ long val$screenId;

    Workspace$19(Workspace this$0, PendingAddItemInfo pendingAddItemInfo, ItemInfo infline, final long j, final long j2) {
        this.this$0 = this$0;
        this.val$pendingInfo = pendingAddItemInfo;
        this.val$item = infline;
        this.val$container = j;
        this.val$screenId = j2;
    }

    public void run() {
        // Only types 1, 4 and 5 are handled. Any other type throws below.
        switch (this.val$pendingInfo.itemType) {
            case 1:
                this.this$0.mLauncher.processShortcutFromDrop(this.val$pendingInfo.componentName, this.val$container, this.val$screenId, this.this$0.mTargetCell, null);
                return;
            case 4:
                // The span comes from the dropped item, not from the pending info.
                this.this$0.mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) this.val$pendingInfo, this.val$container, this.val$screenId, this.this$0.mTargetCell, new int[]{this.val$item.spanX, this.val$item.spanY}, null);
                return;
            case 5:
                // The fresh type-5 info takes both span and minimum span from the dropped item.
                PendingAddKKWidgetInfo item = new PendingAddKKWidgetInfo(((PendingAddWidgetInfo) this.val$pendingInfo).widgetInfo, null, null);
                item.itemType = 5;
                item.spanX = this.val$item.spanX;
                item.spanY = this.val$item.spanY;
                item.minSpanX = this.val$item.minSpanX;
                item.minSpanY = this.val$item.minSpanY;
                try {
                    LauncherAppWidgetInfo item2 = ((PendingAddWidgetInfo) this.val$pendingInfo).widgetInfo;
                    // -1000, -1001 and -1002 open a chooser instead of placing a widget. They
                    // return without storing the pending info.
                    if (item2.appWidgetId == -1000) {
                        this.this$0.mLauncher.pickWidgetInLowSdk();
                        return;
                    } else if (item2.appWidgetId == -1001) {
                        this.this$0.mLauncher.pickActionInLowSdk();
                        return;
                    } else if (item2.appWidgetId == -1002) {
                        GestureActionUtil.showKKAction(this.this$0.mLauncher, this.this$0.mLauncher.mWorkspace, -100);
                        return;
                    } else if (item2.appWidgetId == 8087) {
                        // Stored before the vacancy check, so it stays set even when the cell is
                        // taken and nothing starts.
                        this.this$0.mPendingAddKKWidgetInfo = item;
                        if (this.this$0.checkCellLayoutTargetCellIsVacant(this.val$item.spanX, this.val$item.spanY, this.val$item.minSpanX, this.val$item.minSpanY)) {
                            // A new provider item id, narrowed to int, becomes the widget id
                            // handed to the selection screen.
                            int appWidgetId = (int) LauncherAppState.getLauncherProvider().getNextNewItemId();
                            SelectRahmenActivity.start(this.this$0.mLauncher, appWidgetId, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8089) {
                        // Added directly, with no vacancy check and without storing the pending
                        // info.
                        this.this$0.doAddKKWidgetToBackend(item2, item, this.this$0.mTargetCell);
                        return;
                    } else if (item2.appWidgetId == 8091) {
                        this.this$0.mPendingAddKKWidgetInfo = item;
                        if (this.this$0.checkCellLayoutTargetCellIsVacant(this.val$item.spanX, this.val$item.spanY, this.val$item.minSpanX, this.val$item.minSpanY)) {
                            int appWidgetId = (int) LauncherAppState.getLauncherProvider().getNextNewItemId();
                            FreeStyleSelectStyleActivity.start(this.this$0.mLauncher, appWidgetId, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8090) {
                        this.this$0.mPendingAddKKWidgetInfo = item;
                        if (this.this$0.checkCellLayoutTargetCellIsVacant(this.val$item.spanX, this.val$item.spanY, this.val$item.minSpanX, this.val$item.minSpanY)) {
                            // Passes a fixed 101 rather than a new item id.
                            ClockSettingActivity.start(this.this$0.mLauncher, 101, true, true);
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8092) {
                        // The broadcast goes out only when the add reports success.
                        if (this.this$0.doAddKKWidgetToBackend(item2, item, this.this$0.mTargetCell)) {
                            this.this$0.mLauncher.sendBroadcast(new Intent("com.model.s10.launcher.ACTION_KK_BOOST_CLEAR_UPDATA").setPackage("com.model.s10.launcher"));
                            return;
                        }
                        return;
                    } else if (item2.appWidgetId == 8081) {
                        this.this$0.mPendingAddKKWidgetInfo = item;
                        if (this.this$0.checkCellLayoutTargetCellIsVacant(this.val$item.spanX, this.val$item.spanY, this.val$item.minSpanX, this.val$item.minSpanY)) {
                            // Creation is requested by a broadcast limited to one package. It
                            // carries a new item id and the drop flag.
                            Intent intent = new Intent("action_create_search_widget_view");
                            intent.putExtra("appWidgetId", (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            String str = SearchWidgetConstants.SEARCH_WIDGET_KEY;
                            intent.putExtra("is_drop_widget", true);
                            intent.setPackage("com.model.s10.launcher");
                            this.this$0.mLauncher.sendBroadcast(intent);
                            return;
                        }
                        return;
                    } else {
                        // Every other id is added directly, like 8089.
                        this.this$0.doAddKKWidgetToBackend(item2, item, this.this$0.mTargetCell);
                        return;
                    }
                } catch (Exception e) {
                    // Exceptions from these branches are printed and the drop ends with nothing
                    // added. The default throw lies outside this catch.
                    e.printStackTrace();
                    return;
                }
            default:
                throw new IllegalStateException("Unknown item type: " + this.val$pendingInfo.itemType);
        }
    }
}
