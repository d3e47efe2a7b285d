/*
 * Matches every item whose component is in the given package, whatever its class. The parent, the
 * item and the model passed to the constructor are not used.
 */
package com.model.s.launcher;

import android.content.ComponentName;

class LauncherModelPackageFilter implements LauncherModel.ItemInfoFilter {
    final String packageName;

    LauncherModelPackageFilter(LauncherModel launcherModel, String packageName) {
        this.packageName = packageName;
    }

    public boolean filterItem(ItemInfo parent, ItemInfo item, ComponentName componentName) {
        // A null component throws here; package names are compared exactly, case included.
        return componentName.getPackageName().equals(packageName);
    }
}
