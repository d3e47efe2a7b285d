/*
 * A workspace item operator that rebuilds the badge totals of a set of folders and gives each
 * matching folder icon its new total.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;

import java.util.HashSet;

class FolderBadgeRefreshOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    /**
     * Holds folder ids compared as Long, the boxed form of each item's id.
     */
    final HashSet folderIds;

    FolderBadgeRefreshOperator(Workspace workspace, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
    }

    /**
     * Rebuilds a collected folder's total from its contents' current badge data. Unlike the
     * count-setting pass, nothing new is stored here.
     */
    public boolean evaluate(ItemInfo info, View v) {
        if ((info instanceof FolderInfo) && this.folderIds.contains(Long.valueOf(info.id)) && (v instanceof FolderIcon)) {
            // A fresh total on each visit, so earlier counts are not added twice.
            FolderBadgeInfo folderBadgeInfo = new FolderBadgeInfo();
            for (ShortcutInfo contentInfo : ((FolderInfo) info).contents) {
                folderBadgeInfo.addBadgeInfo(this.workspace.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(contentInfo));
            }
            ((FolderIcon) v).setBadgeInfo(folderBadgeInfo);
        }
        // False is returned for matched and unmatched items alike.
        return false;
    }
}
