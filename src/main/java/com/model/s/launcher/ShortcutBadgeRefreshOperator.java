/*
 * Workspace item operator that reapplies the badge state on shortcut icons whose package key is in
 * updateBadges. It records the container id of each refreshed shortcut in folderIds. It returns
 * false for every item.
 */
package com.model.s.launcher;

import android.view.View;

import com.model.s.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

class ShortcutBadgeRefreshOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final HashSet val$folderIds;
    final PackageKey sharedKey;
    final Set updateBadges;

    ShortcutBadgeRefreshOperator(Workspace workspace, PackageKey sharedKey, Set updateBadges, HashSet folderIds) {
        this.workspace = workspace;
        this.sharedKey = sharedKey;
        this.updateBadges = updateBadges;
        this.val$folderIds = folderIds;
    }

    public boolean evaluate(ItemInfo info, View v) {
        // updateFromItemInfo refills the shared key in place before the set lookup, so the lookup
        // uses the current item's key; a false return from it skips the item.
        if (!(info instanceof ShortcutInfo) || !(v instanceof BubbleTextView) || !this.sharedKey.updateFromItemInfo(info) || !this.updateBadges.contains(this.sharedKey)) {
            return false;
        }
        ((BubbleTextView) v).applyBadgeState(info, true);
        // The container id is boxed to Long, the same form FolderBadgeCountOperator uses when it
        // checks folder ids against its set.
        this.val$folderIds.add(Long.valueOf(info.container));
        return false;
    }
}
