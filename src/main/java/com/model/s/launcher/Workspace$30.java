package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;

import java.util.HashSet;

class Workspace$30 implements Workspace.ItemOperator {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ HashSet val$folderIds;

    Workspace$30(Workspace workspace, HashSet hashSet) {
        this.this$0 = workspace;
        this.val$folderIds = hashSet;
    }

    /**
     * Rebuilds a collected folder's total from its contents' current badge data. Unlike the
     * count-setting pass, nothing new is stored here.
     */
    public boolean evaluate(ItemInfo info, View v) {
        if ((info instanceof FolderInfo) && this.val$folderIds.contains(Long.valueOf(info.id)) && (v instanceof FolderIcon)) {
            FolderBadgeInfo folderBadgeInfo = new FolderBadgeInfo();
            for (ShortcutInfo contentInfo : ((FolderInfo) info).contents) {
                folderBadgeInfo.addBadgeInfo(this.this$0.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(contentInfo));
            }
            ((FolderIcon) v).setBadgeInfo(folderBadgeInfo);
        }
        return false;
    }
}
