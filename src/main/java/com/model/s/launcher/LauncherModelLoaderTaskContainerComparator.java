/*
 * Sorts items by ascending container id and ignores every other field; the loader task argument is
 * not kept.
 */
package com.model.s.launcher;

import java.util.Comparator;

class LauncherModelLoaderTaskContainerComparator
        implements Comparator<ItemInfo> {
    LauncherModelLoaderTaskContainerComparator(LauncherModel.LoaderTask loaderTask) {
    }

    public int compare(ItemInfo first, ItemInfo second) {
        // For example, containers 5 and 3 give 2, so 3 sorts first. The result's sign is right
        // only while the difference between the two longs fits in an int.
        return (int) (first.container - second.container);
    }
}
