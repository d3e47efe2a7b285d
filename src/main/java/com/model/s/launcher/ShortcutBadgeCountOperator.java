/*
 * Workspace item operator that gives every shortcut icon of one package a badge with a given
 * notification count. It redraws each matching icon and collects the containers those icons sit
 * in.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.BadgeInfo;
import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

class ShortcutBadgeCountOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final int count;
    final HashSet folderIds;
    final PackageKey sharedKey;
    final String packageName;

    ShortcutBadgeCountOperator(Workspace workspace, PackageKey sharedKey, String packageName, int count, HashSet folderIds) {
        this.workspace = workspace;
        this.sharedKey = sharedKey;
        this.packageName = packageName;
        this.count = count;
        this.folderIds = folderIds;
    }

    public boolean evaluate(ItemInfo info, View v) {
        // sharedKey is refilled from every item checked, so each matching icon gets a new
        // PackageKey for the stored badge.
        if ((info instanceof ShortcutInfo) && (v instanceof BubbleTextView) && this.sharedKey.updateFromItemInfo(info) && this.packageName.equals(this.sharedKey.mPackageName)) {
            PackageKey packageKey = new PackageKey(null);
            packageKey.updateFromItemInfo(info);
            BadgeInfo badgeInfo = new BadgeInfo();
            badgeInfo.setNotificationCount(this.count);
            this.workspace.mLauncher.getBadgeDataProvider().putBadgeInfo(packageKey, badgeInfo);
            ((BubbleTextView) v).applyBadgeState(info, true);
            // The container is a folder's id, or CONTAINER_DESKTOP or CONTAINER_HOTSEAT for icons
            // outside folders.
            this.folderIds.add(Long.valueOf(info.container));
        }
        // Every item yields false, whether it matched or not.
        return false;
    }
}
