/*
 * Exercises MultiUserUtil's static helpers under Robolectric, grouped by area: storage permission
 * and wallpaper files, bitmap decoding, blur and video size, saved user ids and device state, JSON
 * and array helpers, switch and shape-adapter factories, and coroutine and HTTP-method helpers.
 * The tests set the shadow state a helper reads, such as granted permissions, secure settings,
 * power and keyguard state, media metadata or shared preferences, and then check what the helper
 * returns. The static sdkInitialized flag is set inside one test and set back to false before it
 * ends.
 */
package com.model.s.launcher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.provider.Settings;
import android.view.View;

import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.s.switchwidget.switches.TiltLockSwitch;
import com.model.s.switchwidget.switches.WifiSwitch;
import com.model.widget.freestyle.util.CircleShapeAdapter;
import com.model.widget.freestyle.util.GridShapeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class MultiUserUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wallpaperButtonAsksForStorageAndTheSavedImageIsReadBack() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code passed in is the one the activity records for the permission request.
        MultiUserUtil.requestExternalStoragePermission(launcher, 6);
        assertEquals(6, shadowOf(launcher).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(MultiUserUtil.hasExternalStoragePermission(launcher));

        // The old wallpaper location is expected to be an existing directory, not a file.
        assertTrue(MultiUserUtil.getOldWallpaperFile().isDirectory());
        File saved = new File(MultiUserUtil.getWallpaperFile(), "temp.png");
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        MultiUserUtil.saveBitmapToFile(image, saved.getPath());
        // Returns non-null once an image has been saved at the wallpaper path.
        BitmapDrawable drawable = MultiUserUtil.getSaveCustomDrawable(app.getResources());
        assertNotNull(drawable);
        // 400x200 for a 100x100 target decodes at a quarter of the size.
        assertEquals(100, MultiUserUtil.getBitmap(saved.getPath(), 100, 100).getWidth());

        View view = new View(app);
        MultiUserUtil.setBlurBackground(image, view, app);
        // The 400-pixel-wide source gives a 50-pixel-wide background bitmap, an eighth of its
        // width.
        assertEquals(50, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());

        ShadowMediaMetadataRetriever.addMetadata("/video.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata("/video.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata("/video.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // A rotation of 90 swaps the stored size, so 640x480 comes back as width 480 and height
        // 640.
        assertEquals(new Point(480, 640), MultiUserUtil.getVideoSize("/video.mp4"));
    }

    @Test
    public void usersAndDeviceState() {
        // Saving, checking and removing use the same id, and removal makes the check false again.
        MultiUserUtil.saveMultiUser(app, 7);
        assertTrue(MultiUserUtil.checkMultiUser(app, 7));
        MultiUserUtil.removeMultiUser(app, 7);
        assertFalse(MultiUserUtil.checkMultiUser(app, 7));

        assertFalse(MultiUserUtil.isNotificationListenerServiceEnabled(app));
        // The secure setting holds package/class entries, and the listener counts as enabled once
        // this app's badge service entry is present.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + ShowBadgeListenerService.class.getName());
        assertTrue(MultiUserUtil.isNotificationListenerServiceEnabled(app));

        shadowOf(app.getSystemService(android.os.PowerManager.class)).setIsInteractive(true);
        // An interactive screen gives 1, but restricted input mode on the keyguard gives 0 even
        // while interactive.
        assertEquals(1, MultiUserUtil.getDeviceScreenState(app));
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(true);
        assertEquals(0, MultiUserUtil.getDeviceScreenState(app));

        // The open id client must be set up first and may not block the main thread.
        assertThrows(RuntimeException.class, () -> MultiUserUtil.getOUID(app));
        // With the flag set, the call still fails, now with IllegalStateException.
        MultiUserUtil.sdkInitialized = true;
        assertThrows(IllegalStateException.class, () -> MultiUserUtil.getOUID(app));
        // Resets the static flag so later tests see it false.
        MultiUserUtil.sdkInitialized = false;
    }

    @Test
    public void dataHelpers() {
        assertArrayEquals(new int[] {1, 2, 3}, MultiUserUtil.toSortedIntArray(Arrays.asList(3, 1, 2)));
        // toIntArray keeps list order, so 7 is found at index 2 of [5, 6, 7].
        assertEquals(2, MultiUserUtil.indexOf(MultiUserUtil.toIntArray(Arrays.asList(5, 6, 7)), 7));

        HashMap<String, String> map = MultiUserUtil.jsonToMap("{\"count\":4,\"on\":true,\"name\":\"\"}");
        assertEquals(4, MultiUserUtil.getIntValue(map, "count", 1));
        assertTrue(MultiUserUtil.getBooleanValue(map, "on", false));
        // An empty string value falls back to the given default.
        assertEquals("none", MultiUserUtil.getStringValue(map, "name", "none"));
        // Input that does not parse as JSON gives null instead of an exception.
        assertNull(MultiUserUtil.jsonToMap("not json"));

        // The digest comes back as 64 lowercase hex characters.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                MultiUserUtil.sha256("abc"));
        RectF rect = new RectF(9, -1, 11, 1);
        // The rectangle is centered at (10, 0); turning it 90 degrees about the origin moves its
        // center to (0, 10), checked within 1e-4.
        MultiUserUtil.rotateRect(rect, 0, 0, 90);
        assertEquals(0, rect.centerX(), 1e-4);
        assertEquals(10, rect.centerY(), 1e-4);
        // The primitive int class maps to the boxed Integer class.
        assertSame(Integer.class, MultiUserUtil.javaObjectType(JvmClassMappingKt.getKotlinClass(int.class)));

        View view = new View(app);
        ColorDrawable drawable = new ColorDrawable();
        MultiUserUtil.invokeDrawableSetter("setBackground", view, drawable);
        // An unknown setter name is ignored without throwing and leaves the background that was
        // just set in place.
        MultiUserUtil.invokeDrawableSetter("noSuchSetter", view, null);
        assertSame(drawable, view.getBackground());
    }

    @Test
    public void switchesAndShapeAdapters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MultiUserUtil.getSwitch(activity, "Wifi") instanceof WifiSwitch);
        // Switch names are case-sensitive: "Wifi" gives a WifiSwitch, "wifi" gives null.
        assertNull(MultiUserUtil.getSwitch(activity, "wifi"));
        assertTrue(MultiUserUtil.getSwitch(activity, "Tiltlock") instanceof TiltLockSwitch);

        // With nothing saved under id 3, the default order has 11 entries.
        assertEquals(11, MultiUserUtil.getSwitchOrder(app, 3).size());
        // The order is saved in the "switch_order" preferences under the id as a string, as
        // comma-separated names; the trailing comma adds no empty entry.
        app.getSharedPreferences("switch_order", Context.MODE_PRIVATE).edit().putString("3", "GPS,Wifi,").commit();
        assertEquals(Arrays.asList("GPS", "Wifi"), MultiUserUtil.getSwitchOrder(app, 3));

        assertTrue(MultiUserUtil.createShapeAdapter(app, 0) instanceof CircleShapeAdapter);
        assertTrue(MultiUserUtil.createShapeAdapter(app, 1) instanceof GridShapeAdapter);
        // Only types 0 and 1 have adapters; any other type gives null.
        assertNull(MultiUserUtil.createShapeAdapter(app, 2));
    }

    @Test
    public void coroutineAndRequestHelpers() throws Exception {
        AtomicReference<Throwable> handled = new AtomicReference<>();
        IllegalStateException failure = new IllegalStateException();
        // The helper hands the exact exception object to the given handler.
        MultiUserUtil.handleCoroutineException(CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
                (context, e) -> { handled.set(e); return Unit.INSTANCE; }), failure);
        assertSame(failure, handled.get());

        // The failure value wraps the exception. toState turns it into a CompletedExceptionally
        // with that cause, and throwOnFailure rethrows it.
        Object result = MultiUserUtil.createFailure(failure);
        assertSame(failure, ((CompletedExceptionally) MultiUserUtil.toState(result)).cause);
        assertThrows(IllegalStateException.class, () -> MultiUserUtil.throwOnFailure(result));

        Job job = JobKt.Job(null);
        // A Job is its own context element for Job.Key, so removing that key leaves the empty
        // context.
        assertSame(job, MultiUserUtil.getElement(job, Job.Key));
        assertEquals(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, MultiUserUtil.minusKey(job, Job.Key));

        // The new scope holds a Job and uses the main dispatcher as its interceptor.
        CoroutineScope scope = MultiUserUtil.createCoroutineScope();
        assertNotNull(scope.getCoroutineContext().get(Job.Key));
        assertSame(Dispatchers.getMain(), scope.getCoroutineContext().get(kotlin.coroutines.ContinuationInterceptor.Key));

        // POST needs a body, GET does not, and HEAD may not carry one.
        assertTrue(MultiUserUtil.requiresRequestBody("POST"));
        assertFalse(MultiUserUtil.requiresRequestBody("GET"));
        assertFalse(MultiUserUtil.permitsRequestBody("HEAD"));
        // A false argument and a null reference both throw.
        assertThrows(Exception.class, () -> MultiUserUtil.checkArgument(false));
        assertThrows(Exception.class, () -> MultiUserUtil.checkNotNull(null));
    }
}
