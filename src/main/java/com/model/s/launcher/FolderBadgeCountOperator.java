/*
 * Workspace item operator that acts only on folder icons whose ids are in the given set. For each
 * such folder, it writes the captured notification count into the badge data provider for every
 * folder item whose package matches. It then rebuilds the folder's combined badge from all its
 * contents and sets it on the icon. It returns false for every item.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.BadgeInfo;
import com.model.s.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

class FolderBadgeCountOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final int count;
    final HashSet val$folderIds;
    final PackageKey sharedKey;
    final String packageName;

    FolderBadgeCountOperator(Workspace workspace, HashSet folderIds, PackageKey sharedKey, String packageName, int count) {
        this.workspace = workspace;
        this.val$folderIds = folderIds;
        this.sharedKey = sharedKey;
        this.packageName = packageName;
        this.count = count;
    }

    public boolean evaluate(ItemInfo info, View v) {
        // All three checks must hold: the item is a folder info, its id, boxed to Long to match
        // the set's entries, is in folderIds, and its view is a FolderIcon.
        if ((info instanceof FolderInfo) && this.val$folderIds.contains(Long.valueOf(info.id)) && (v instanceof FolderIcon)) {
            FolderBadgeInfo folderBadgeInfo = new FolderBadgeInfo();
            for (ShortcutInfo contentInfo : ((FolderInfo) info).contents) {
                // sharedKey is refilled in place for each content item, so a new PackageKey is
                // filled from the same item and used as the key that gets stored.
                if (this.sharedKey.updateFromItemInfo(contentInfo) && this.packageName.equals(this.sharedKey.mPackageName)) {
                    PackageKey packageKey = new PackageKey(null);
                    packageKey.updateFromItemInfo(contentInfo);
                    BadgeInfo badgeInfo = new BadgeInfo();
                    badgeInfo.setNotificationCount(this.count);
                    this.workspace.mLauncher.getBadgeDataProvider().putBadgeInfo(packageKey, badgeInfo);
                }
                // This runs for every content item, matching or not, so the folder badge combines
                // the badge info of all its contents, including the counts just written.
                folderBadgeInfo.addBadgeInfo(this.workspace.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(contentInfo));
            }
            ((FolderIcon) v).setBadgeInfo(folderBadgeInfo);
        }
        return false;
    }
}
