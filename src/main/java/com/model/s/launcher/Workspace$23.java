package com.model.s.launcher;

import android.content.ComponentName;

import java.util.HashSet;

class Workspace$23 implements LauncherModel.ItemInfoFilter {
    final /* synthetic */ Workspace this$0;
    final /* synthetic */ HashSet val$cns;
    final /* synthetic */ HashSet val$packageNames;

    Workspace$23(Workspace workspace, HashSet hashSet, HashSet hashSet2) {
        this.this$0 = workspace;
        this.val$packageNames = hashSet;
        this.val$cns = hashSet2;
    }

    /**
     * Matches items whose component package is in the set. Each match also adds its component to
     * the collecting set.
     */
    public boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName cn) {
        if (!this.val$packageNames.contains(cn.getPackageName())) {
            return false;
        }
        this.val$cns.add(cn);
        return true;
    }
}
