package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

class Workspace$29 implements Workspace.ItemOperator {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ HashSet val$folderIds;
    final /* synthetic */ PackageKey val$packageKey;
    final /* synthetic */ Set val$updateBadges;

    Workspace$29(Workspace workspace, PackageKey packageKey, Set set, HashSet hashSet) {
        this.this$0 = workspace;
        this.val$packageKey = packageKey;
        this.val$updateBadges = set;
        this.val$folderIds = hashSet;
    }

    public boolean evaluate(ItemInfo info, View v) {
        // The key is refilled from this item before the lookup. Membership therefore depends on
        // equality with the keys already in the set.
        if (!(info instanceof ShortcutInfo) || !(v instanceof BubbleTextView) || !this.val$packageKey.updateFromItemInfo(info) || !this.val$updateBadges.contains(this.val$packageKey)) {
            return false;
        }
        ((BubbleTextView) v).applyBadgeState(info, true);
        // The container id is kept so that folder's total can be rebuilt.
        this.val$folderIds.add(Long.valueOf(info.container));
        return false;
    }
}
