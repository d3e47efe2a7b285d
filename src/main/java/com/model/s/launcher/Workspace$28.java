package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.BadgeInfo;
import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

class Workspace$28 implements Workspace.ItemOperator {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ int val$count;
    final /* synthetic */ HashSet val$folderIds;
    final /* synthetic */ PackageKey val$packageKey;
    final /* synthetic */ String val$packageName;

    Workspace$28(Workspace workspace, HashSet hashSet, PackageKey packageKey, String str, int i) {
        this.this$0 = workspace;
        this.val$folderIds = hashSet;
        this.val$packageKey = packageKey;
        this.val$packageName = str;
        this.val$count = i;
    }

    /**
     * Handles only folders whose ids were collected. Content items of the package get the count
     * stored under a new key. Every item's badge then adds to the folder total, matched or not.
     */
    public boolean evaluate(ItemInfo info, View v) {
        if ((info instanceof FolderInfo) && this.val$folderIds.contains(Long.valueOf(info.id)) && (v instanceof FolderIcon)) {
            FolderBadgeInfo folderBadgeInfo = new FolderBadgeInfo();
            for (ShortcutInfo contentInfo : ((FolderInfo) info).contents) {
                if (this.val$packageKey.updateFromItemInfo(contentInfo) && this.val$packageName.equals(this.val$packageKey.mPackageName)) {
                    PackageKey packageKey = new PackageKey(null);
                    packageKey.updateFromItemInfo(contentInfo);
                    BadgeInfo badgeInfo = new BadgeInfo();
                    badgeInfo.setNotificationCount(this.val$count);
                    this.this$0.mLauncher.getBadgeDataProvider().putBadgeInfo(packageKey, badgeInfo);
                }
                // Runs for each item after any store above, so counts just set are included.
                folderBadgeInfo.addBadgeInfo(this.this$0.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(contentInfo));
            }
            ((FolderIcon) v).setBadgeInfo(folderBadgeInfo);
        }
        return false;
    }
}
