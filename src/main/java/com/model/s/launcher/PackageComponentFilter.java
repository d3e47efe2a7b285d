/*
 * Item filter that matches items whose component belongs to one of a given set of packages, and
 * adds each matched component to a shared output set as a side effect.
 */
package com.model.s.launcher;

import android.content.ComponentName;

import java.util.HashSet;

class PackageComponentFilter implements LauncherModel.ItemInfoFilter {
    final Workspace workspace;
    final HashSet componentNames;
    final /* synthetic */ HashSet val$packageNames;

    PackageComponentFilter(Workspace workspace, HashSet packageNames, HashSet componentNames) {
        this.workspace = workspace;
        this.val$packageNames = packageNames;
        this.componentNames = componentNames;
    }

    public boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName cn) {
        // cn must be non-null because its package name is read directly; since componentNames is a
        // HashSet, a component matched twice is stored only once.
        if (!this.val$packageNames.contains(cn.getPackageName())) {
            return false;
        }
        this.componentNames.add(cn);
        return true;
    }
}
