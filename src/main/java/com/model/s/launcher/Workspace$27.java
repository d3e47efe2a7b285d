package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.BadgeInfo;
import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

class Workspace$27 implements Workspace.ItemOperator {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ int val$count;
    final /* synthetic */ HashSet val$folderIds;
    final /* synthetic */ PackageKey val$packageKey;
    final /* synthetic */ String val$packageName;

    Workspace$27(Workspace workspace, PackageKey packageKey, String str, int i, HashSet hashSet) {
        this.this$0 = workspace;
        this.val$packageKey = packageKey;
        this.val$packageName = str;
        this.val$count = i;
        this.val$folderIds = hashSet;
    }

    public boolean evaluate(ItemInfo info, View v) {
        // The shared key is refilled from this item before the package comparison, so the check
        // reads this item's values.
        if ((info instanceof ShortcutInfo) && (v instanceof BubbleTextView) && this.val$packageKey.updateFromItemInfo(info) && this.val$packageName.equals(this.val$packageKey.mPackageName)) {
            // A new key is built for storage because the shared key is refilled for every visited
            // item.
            PackageKey packageKey = new PackageKey(null);
            packageKey.updateFromItemInfo(info);
            BadgeInfo badgeInfo = new BadgeInfo();
            badgeInfo.setNotificationCount(this.val$count);
            this.this$0.mLauncher.getBadgeDataProvider().putBadgeInfo(packageKey, badgeInfo);
            ((BubbleTextView) v).applyBadgeState(info, true);
            // The container id is collected so folders holding this item can be recounted.
            this.val$folderIds.add(Long.valueOf(info.container));
        }
        return false;
    }
}
