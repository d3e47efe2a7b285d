package com.model.s.launcher.notificationbadge.badge;

import android.content.ComponentName;
import android.content.Intent;

import com.model.s.launcher.ItemInfo;
import com.model.s.launcher.compat.UserHandleCompat;

/**
 * Names an app's badge: a package of one user. Two keys are equal when package and user are.
 */
public class PackageKey {
    public String mPackageName;
    public UserHandleCompat mUser;

    public PackageKey(String packageName) {
        mPackageName = packageName;
        mUser = UserHandleCompat.myUserHandle();
    }

    /**
     * Refills the key from an item's component and user; returns false, leaving the key as it was,
     * when the item names no package.
     */
    public boolean updateFromItemInfo(ItemInfo info) {
        Intent intent = info.getIntent();
        ComponentName component = intent != null ? intent.getComponent() : null;
        if (component == null) {
            return false;
        }
        mPackageName = component.getPackageName();
        mUser = info.user;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PackageKey)) {
            return false;
        }
        PackageKey key = (PackageKey) other;
        return equalsOrBothNull(mPackageName, key.mPackageName) && equalsOrBothNull(mUser, key.mUser);
    }

    @Override
    public int hashCode() {
        return 31 * (mPackageName != null ? mPackageName.hashCode() : 0)
                + (mUser != null ? mUser.hashCode() : 0);
    }

    private static boolean equalsOrBothNull(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return mPackageName + "#" + mUser;
    }
}
