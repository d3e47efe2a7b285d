package com.model.s.launcher;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Process-wide launcher state: the model, the icon cache and the favorites provider.
 */
public class LauncherAppState {
    private static Context sContext;
    private static LauncherAppState sInstance;
    private static LauncherProvider sLauncherProvider;

    private final IconCache mIconCache;
    private final LauncherModel mModel;

    /** Called once the application starts; getInstance needs it. */
    public static void setApplicationContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized LauncherAppState getInstance() {
        if (sInstance == null) {
            sInstance = new LauncherAppState();
        }
        return sInstance;
    }

    private LauncherAppState() {
        mIconCache = new IconCache(sContext);
        mModel = new LauncherModel(this, mIconCache);

        // The model follows installs, updates and removals of apps.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sContext.registerReceiver(mModel, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            sContext.registerReceiver(mModel, filter);
        }
    }

    public Context getContext() {
        return sContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /** Grid and icon sizes for the current screen and settings. */
    public DeviceProfile getDeviceProfile() {
        return new DeviceProfile(sContext);
    }

    /** Makes the launcher the model's callbacks and returns the model. */
    public LauncherModel setLauncher(LauncherModel.Callbacks launcher) {
        mModel.initialize(launcher);
        return mModel;
    }

    static synchronized void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = provider;
    }

    /** The favorites provider of this process, started on first use. */
    public static LauncherProvider getLauncherProvider() {
        synchronized (LauncherAppState.class) {
            if (sLauncherProvider != null) {
                return sLauncherProvider;
            }
        }
        // Acquiring the provider creates it, and its onCreate registers it here.
        try (ContentProviderClient client = sContext.getContentResolver()
                .acquireContentProviderClient(LauncherSettings.AUTHORITY)) {
            LauncherProvider provider = (LauncherProvider) client.getLocalContentProvider();
            setLauncherProvider(provider);
            return provider;
        }
    }
}
