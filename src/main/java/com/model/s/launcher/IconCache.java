package com.model.s.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.model.s.launcher.compat.UserHandleCompat;

import java.util.HashMap;

/**
 * Labels and icon bitmaps of launcher activities, loaded from the package manager once and kept.
 */
public class IconCache {
    private final Context mContext;
    private final PackageManager mPackageManager;
    private final HashMap<CacheKey, CacheEntry> mCache = new HashMap<>();
    private Bitmap mDefaultIcon;

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
    }

    /** Forgets an activity's label and icon, so the next use reloads them. */
    public synchronized void remove(ComponentName componentName, UserHandleCompat user) {
        mCache.remove(new CacheKey(componentName, user));
    }

    /** Forgets every activity of a package. */
    public synchronized void removePackage(String packageName) {
        mCache.keySet().removeIf(key -> key.componentName.getPackageName().equals(packageName));
    }

    /** Fills an app's title and icon from the given launcher activity. */
    public synchronized void getTitleAndIcon(AppInfo application, ResolveInfo info) {
        CacheEntry entry = cacheLocked(application.componentName, info, application.user);
        application.title = entry.title;
        application.iconBitmap = entry.icon;
    }

    /** The icon of the activity an intent starts, or the default icon when none resolves. */
    public synchronized Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent != null ? intent.getComponent() : null;
        if (component == null) {
            return getDefaultIcon();
        }
        CacheEntry entry = mCache.get(new CacheKey(component, user));
        if (entry != null) {
            return entry.icon;
        }
        ResolveInfo info = mPackageManager.resolveActivity(intent, 0);
        if (info == null) {
            return getDefaultIcon();
        }
        return cacheLocked(component, info, user).icon;
    }

    /** The icon shown for items whose app cannot be found. */
    public synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(mPackageManager.getDefaultActivityIcon(),
                    mContext);
        }
        return mDefaultIcon;
    }

    private CacheEntry cacheLocked(ComponentName componentName, ResolveInfo info,
            UserHandleCompat user) {
        CacheKey key = new CacheKey(componentName, user);
        CacheEntry entry = mCache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            CharSequence label = info.loadLabel(mPackageManager);
            entry.title = label != null ? label.toString() : componentName.getClassName();
            entry.icon = Utilities.createIconBitmap(info.loadIcon(mPackageManager), mContext);
            mCache.put(key, entry);
        }
        return entry;
    }

    /** An activity of one user. */
    private static final class CacheKey {
        final ComponentName componentName;
        final UserHandleCompat user;

        CacheKey(ComponentName componentName, UserHandleCompat user) {
            this.componentName = componentName;
            this.user = user;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof CacheKey)) {
                return false;
            }
            CacheKey key = (CacheKey) other;
            return componentName.equals(key.componentName) && user.equals(key.user);
        }

        @Override
        public int hashCode() {
            return componentName.hashCode() * 31 + user.hashCode();
        }
    }

    /** A cached label and icon. */
    private static final class CacheEntry {
        String title;
        Bitmap icon;
    }
}
