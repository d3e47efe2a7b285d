/*
 * Matches items whose component equals the given one exactly, package and class both. The parent,
 * the item and the model passed to the constructor are not used.
 */
package com.model.s.launcher;

import android.content.ComponentName;

class LauncherModelComponentFilter implements LauncherModel.ItemInfoFilter {
    final ComponentName componentName;

    LauncherModelComponentFilter(LauncherModel launcherModel, ComponentName componentName) {
        this.componentName = componentName;
    }

    public boolean filterItem(ItemInfo parent, ItemInfo item, ComponentName name) {
        // A null name throws here rather than failing the match.
        return name.equals(componentName);
    }
}
