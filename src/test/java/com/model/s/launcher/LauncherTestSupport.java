package com.model.s.launcher;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.model.s.launcher.setting.data.SettingData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the launcher as the HOME intent does, each test on a fresh process state: the model,
 * the provider and the loaded items are process-wide, and Robolectric keeps statics between tests.
 */
final class LauncherTestSupport {

    private LauncherTestSupport() {
    }

    /** Builds, starts and resumes the launcher past the first-run terms, with its items bound. */
    static ActivityController<Launcher> startLauncher() {
        SettingData.setIsFirstRunWelcome(RuntimeEnvironment.getApplication(), false);
        return startLauncherAsNewUser();
    }

    /** Builds, starts and resumes the launcher as on the first run. */
    static ActivityController<Launcher> startLauncherAsNewUser() {
        resetProcessState();
        // The first-run ripple repeats forever; frames run only when the clock is moved.
        ShadowChoreographer.setPaused(true);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        idle();
        return controller;
    }

    /** Lets the loader, the binds and posted work run: the layout barrier holds them until the clock moves. */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            shadowOf(workerLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first view of the type in the tree under view, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Looper workerLooper() {
        try {
            Field field = LauncherModel.class.getDeclaredField("sWorkerThread");
            field.setAccessible(true);
            return ((HandlerThread) field.get(null)).getLooper();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void resetProcessState() {
        try {
            for (String name : new String[] {"sInstance", "sLauncherProvider"}) {
                Field field = LauncherAppState.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LauncherAppState.setApplicationContext(RuntimeEnvironment.getApplication());
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sBgItemsIdMap.clear();
            LauncherModel.sBgWorkspaceItems.clear();
            LauncherModel.sBgAppWidgets.clear();
            LauncherModel.sBgFolders.clear();
            LauncherModel.sBgWorkspaceScreens.clear();
        }
    }
}
