/*
 * Bundles standalone static helpers: wallpaper bitmap loading from two storage folders, a per-id
 * set kept in preferences, vendor status-bar tweaks done by reflection, a stack blur for view
 * backgrounds, switch creation and ordering, and small coroutine, HTTP-method, hashing and parsing
 * helpers. Most methods share no state. getOUID refuses to run until the sdkInitialized flag has
 * been set to true. checkMultiUser, saveMultiUser and removeMultiUser all read or rewrite the same
 * "mutli_user_pref"/"id_set" entry. getSwitchOrder yields the names that getSwitch turns into
 * switch objects, and getSaveCustomDrawable chains getWallpaperFile, getOldWallpaperFile and
 * getBitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")

package com.model.s.launcher.util

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService
import com.model.s.switchwidget.StateSwitch
import com.model.s.switchwidget.switches.AirPlaneSwitch
import com.model.s.switchwidget.switches.AutoSyncSwitch
import com.model.s.switchwidget.switches.BluetoothSwitch
import com.model.s.switchwidget.switches.BrightnessSwitch
import com.model.s.switchwidget.switches.DataSwitch
import com.model.s.switchwidget.switches.FlashLightSwitch
import com.model.s.switchwidget.switches.GPSSwitch
import com.model.s.switchwidget.switches.ScreenTimeoutSwitch
import com.model.s.switchwidget.switches.SoundSwitch
import com.model.s.switchwidget.switches.TiltLockSwitch
import com.model.s.switchwidget.switches.WifiSwitch
import com.model.widget.freestyle.util.CircleShapeAdapter
import com.model.widget.freestyle.util.GridShapeAdapter
import com.model.widget.freestyle.util.ShapeView
import com.model.s10.launcher.R
import com.taboola.android.utils.TBLDeviceUtils.DeviceScreenState
import common.data.prefs.PrefsHelper
import common.util.helper.outline.OutlineHelper
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.ContextScope
import l.b.a.a.a.a
import org.json.JSONObject

object MultiUserUtil {
    @JvmField
    var sdkInitialized: Boolean = false
    @JvmField
    var logEnabled: Boolean = false

    @JvmStatic
    fun getOldWallpaperFile(): File {
        // mkdir creates only the last folder level, and its result is ignored, so the File is
        // returned whether or not the folder could be made.
        val file = File(FileUtil.getBasePath() + "/Wallpapers/")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    @JvmStatic
    fun hasExternalStoragePermission(context: Context): Boolean {
        // Below API 23 permissions are granted at install time, so the check is skipped; from 23
        // on, only a result of 0 from checkSelfPermission counts as granted.
        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0
    }

    @JvmStatic
    fun getSaveCustomDrawable(res: Resources): BitmapDrawable? {
        // The ring drawable serves only as a size template: its intrinsic width and height become
        // the target size for decoding the saved image.
        val holoDark = res.getDrawable(R.drawable.portal_ring_inner_holo_dark)
        val width = holoDark.intrinsicWidth
        val height = holoDark.intrinsicHeight
        // The hidden ".Wallpapers" folder is tried first and the plain "Wallpapers" folder second;
        // null is returned when neither holds a decodable temp.png.
        var bitmap: Bitmap? = getBitmap(
            getWallpaperFile().toString() + "/temp.png", width, height
        )
        if (bitmap == null)
            bitmap = getBitmap(
                getOldWallpaperFile().toString() + "/temp.png", width, height
            )
        if (bitmap != null) {
            return BitmapDrawable(bitmap)
        }
        return null
    }

    @JvmStatic
    fun getBitmap(inPath: String?, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // The first decode only fills outWidth and outHeight, so the image size is known before
        // any pixel memory is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(inPath, options)
        // Each ratio is rounded to the nearest integer and the larger one wins. For example, a
        // 1000x600 image with a 200x200 target gives 5.5 -> 5 and 3.5 -> 3, so the sample size is
        // 5.
        val scale1: Int = (options.outWidth / width.toDouble() + 0.5).toInt()
        val scale2: Int = (options.outHeight / height.toDouble() + 0.5).toInt()
        val scale = if (scale1 > scale2) scale1 else scale2
        // Images smaller than the target would give 0 and are forced to a sample size of 1, so
        // they are never upscaled here.
        val realScale = if (scale > 1) scale else 1
        options.inJustDecodeBounds = false
        var bmp: Bitmap? = null
        try {
            options.inSampleSize = realScale
            // Out-of-memory and other decode failures are swallowed, so callers only ever see null
            // for a failed load.
            bmp = BitmapFactory.decodeFile(inPath, options)
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }
        return bmp
    }

    @JvmStatic
    fun requestExternalStoragePermission(activity: Activity, requestCode: Int) {
        // Below API 23 nothing is requested, because hasExternalStoragePermission already returns
        // true there.
        if (!hasExternalStoragePermission(activity) && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode
            )
        }
    }

    @JvmStatic
    fun getWallpaperFile(): File {
        // The leading dot makes this a hidden folder; like getOldWallpaperFile, it creates only
        // the last level and returns the File whatever mkdir reports.
        val file = File(FileUtil.getBasePath() + "/.Wallpapers/")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    /**
     * Returns the boxed Java class for primitive types, the class itself otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> javaObjectType(kClass: KClass<T>): Class<T> {
        // A KClass obtained through ::class is class-based, so its Java class can be read
        // directly. Primitive classes such as Int::class report the primitive name "int", and the
        // mapping below turns that into Integer.
        val jClass = (kClass as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }
        return when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        } as Class<T>
    }

    @JvmStatic
    fun isHardwareAccelerated(v: View?): Boolean {
        return if (v == null) {
            false
        } else v.isHardwareAccelerated
    }

    @JvmStatic
    fun checkMultiUser(context: Context, id: Long): Boolean {
        // Ids are stored as decimal strings, so id 42 is looked up as "42".
        val ids: Set<String> = PrefsHelper.getInstance(context).getStringSet("mutli_user_pref", "id_set")
        return ids.contains("" + id)
    }

    @JvmStatic
    fun toIntArray(list: List<Int?>?): IntArray? {
        if (list == null) return null
        // A null element makes the !! below throw NullPointerException; null is returned only for
        // a null list.
        val array = IntArray(list.size)
        for (i in array.indices) {
            array[i] = list[i]!!
        }
        return array
    }

    @JvmStatic
    fun toSortedIntArray(list: List<Int?>?): IntArray? {
        if (list == null) return null
        val array = IntArray(list.size)
        // The array is sorted only when some element is smaller than the one before it. For [1, 3,
        // 2] the pair 3 > 2 triggers a sort to [1, 2, 3], while an already ordered list is
        // returned without sorting. Starting prev at MIN_VALUE keeps the first element from ever
        // setting the flag.
        var hasReversedAdjacents = false
        var prev: Int = Integer.MIN_VALUE
        for (i in array.indices) {
            val current = list[i]!!
            array[i] = current
            hasReversedAdjacents = hasReversedAdjacents or (prev > current)
            prev = current
        }
        if (hasReversedAdjacents) {
            Arrays.sort(array)
        }
        return array
    }

    @JvmStatic
    fun indexOf(array: IntArray, value: Int): Int {
        // A linear scan that returns the first matching index, or -1 when the value is absent.
        for (i in array.indices) {
            if (array[i] == value) {
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun requestMeizuDarkStatusBar(window: Window?, darkMode: Boolean): Boolean {
        if (window != null) {
            try {
                val lp = window.attributes
                // Both fields are looked up by name. On builds where either one is absent,
                // getDeclaredField throws and the method returns false without changing the
                // window.
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The flag is a static field, so it is read with a null receiver; the per-window
                // flags are read from this window's own attributes.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (darkMode) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // The modified attributes are assigned back to the window, because changes to lp
                // alone are not applied to it.
                window.attributes = lp
                return true
            } catch (e: java.lang.Exception) {
            }
        }
        return false
    }

    @JvmStatic
    fun requestMiuiDarkStatusBar(window: Window?, darkMode: Boolean): Boolean {
        if (window != null) {
            var clazz: Class<*> = window.javaClass
            try {
                // Both the flag class and setExtraFlags are resolved by reflection; any lookup or
                // invoke failure lands in the catch and the method returns false.
                var layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                var field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                var darkModeFlag = field.getInt(layoutParams)
                var setExtraFlags: Method = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it, while
                // passing 0 with the flag as mask clears only that bit.
                if (darkMode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag)
                }
                if (darkMode) {
                    // Turning dark mode on replaces the whole decor visibility with these two
                    // flags, whereas turning it off below clears only the light-status-bar bit and
                    // keeps every other flag.
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    var oldVis = window.decorView.systemUiVisibility
                    val newVis = oldVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    window.decorView.systemUiVisibility = newVis
                }
                return true
            } catch (e: java.lang.Exception) {
            }
        }

        return false
    }

    @JvmStatic
    fun removeMultiUser(context: Context, id: Long) {
        val ids: Set<String> = PrefsHelper.getInstance(context).getStringSet("mutli_user_pref", "id_set")
        // The stored set is copied into a new HashSet and the whole copy is written back. Removing
        // an id that is absent still rewrites the set unchanged.
        val retIds: MutableSet<String> = HashSet<String>(ids)
        retIds.remove("" + id)
        PrefsHelper.getInstance(context).putStringSet("mutli_user_pref", "id_set", retIds)
    }

    @JvmStatic
    fun saveMultiUser(context: Context, id: Long) {
        val ids: Set<String> = PrefsHelper.getInstance(context).getStringSet("mutli_user_pref", "id_set")
        // Adding an id that is already present leaves the set unchanged, since it is a set, but it
        // is still written back.
        val retIds: MutableSet<String> = HashSet<String>(ids)
        retIds.add("" + id)
        PrefsHelper.getInstance(context).putStringSet("mutli_user_pref", "id_set", retIds)
    }

    /**
     * Reads the OUID from the HeyTap open id service.
     * Must not be called on the main thread; binding the service may wait up to 3 seconds.
     */
    @JvmStatic
    fun getOUID(appContext: Context): String? {
        // The flag is checked before any locking, so an uninitialised call fails fast without
        // touching the client.
        if (!sdkInitialized) {
            throw RuntimeException("SDK Need Init First!")
        }
        val client = a.b.b.a
        val applicationContext: Context = appContext.applicationContext
        // Holding the client's monitor serialises concurrent callers, so only one of them binds
        // and waits at a time.
        synchronized(client) {
            if (Looper.myLooper() == Looper.getMainLooper()) throw java.lang.IllegalStateException(
                "Cannot run on MainThread"
            )
            var ouid: String? = ""
            // Binding is attempted only while a_4 is null. Once it is non-null, later calls go
            // straight to the else branch and query directly.
            if (client.a_4 == null) {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.heytap.openid",
                    "com.heytap.openid.IdentifyService"
                )
                intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                if (applicationContext.bindService(
                        intent,
                        client.e,
                        1
                    )
                ) {
                    // wait(3000) returns after at most three seconds, or sooner if another thread
                    // notifies on the same object. An interruption is only printed, and the check
                    // below still runs.
                    synchronized(client.d) {
                        try {
                            (client.d as java.lang.Object).wait(3000L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                // If a_4 is still null after the wait, or the bind call returned false, the result
                // is an empty string rather than null.
                ouid = if (client.a_4 == null) {
                    ""
                } else {
                    try {
                        client.a(applicationContext, "OUID")
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        ""
                    }
                }
            } else {
                try {
                    // On RemoteException here, ouid keeps its initial empty string.
                    ouid = client.a(applicationContext, "OUID");
                } catch (e: RemoteException) {
                    e.printStackTrace();
                }
            }
            return ouid;
        }
    }


    /**
     * check if ShowBadgeListenerService is enabled
     * @param context
     * @return is NotificationListenerService enabled
     */
    @JvmStatic
    fun isNotificationListenerServiceEnabled(context: Context): Boolean {
        // The secure setting holds the enabled listener components as one string, so an absent or
        // empty value means no listener is enabled.
        val flat = Settings.Secure.getString(context.contentResolver,
            "enabled_notification_listeners")
        if (flat != null && !flat.isEmpty()) {
            try {
                // This is a plain substring test on the fully qualified class name, not a parse of
                // the component list.
                return flat.contains(ShowBadgeListenerService::class.java.name)
            }catch (e:Error){
                return false
            }
        }
        return false
    }

    /**
     * Draws a downscaled, darkened copy of the bitmap behind the view, blurs it and
     * sets it as the view's background.
     */
    @JvmStatic
    fun setBlurBackground(mBg: Bitmap, mView: View, context: Context) {
        val bkg = mBg
        // The overlay is an eighth of the source in each dimension. For example, a 1080x1920
        // background gives a 135x240 overlay, which makes the blur far cheaper.
        val overlay = Bitmap.createBitmap(
            (bkg.width / 8f).toInt(), (bkg.height / 8f).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(overlay)
        // The canvas first scales by 1/8 and then shifts by the view's offset. A source pixel at
        // the view's left edge, say x = 80, lands at 80/8 - 80/8 = 0, so the overlay starts where
        // the view starts.
        canvas.translate(-mView.left / 8f, -mView.top / 8f)
        canvas.scale(1 / 8f, 1 / 8f)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(bkg, 0f, 0f, paint)
        // Translucent black with alpha 0x33 out of 0xFF darkens the copy by about a fifth before
        // blurring.
        canvas.drawColor(0x33_000000)
        val radius = 10
        var blurred: Bitmap? = overlay
        if (radius < 1) {
            blurred = null
        } else {
            val w = overlay.width
            val h = overlay.height
            val wm = w - 1
            val hm = h - 1
            val wh = w * h
            // With radius 10 the window spans div = 21 pixels, and divsum = 11.
            val div = radius + radius + 1
            val r = IntArray(wh)
            val g = IntArray(wh)
            val b = IntArray(wh)
            var rsum: Int
            var gsum: Int
            var bsum: Int
            var x: Int
            var y: Int
            var i: Int
            var p: Int
            var yp: Int
            var yi: Int
            var yw: Int
            val vmin = IntArray(Math.max(w, h))
            val divsum = div + 1 shr 1
            // The weights r1 - |i| for i from -10 to 10 sum to 11 * 11 = 121, so dv[sum] = sum /
            // 121 maps a weighted sum back to 0..255. The largest sum, 255 * 121 = 30855, stays
            // inside the 256 * 121 = 30976 entries.
            val dv = IntArray(256 * divsum * divsum)
            i = 0
            while (i < 256 * divsum * divsum) {
                dv[i] = i / (divsum * divsum);
                i++;
            }
            yw = 0
            yi = yw
            // The stack holds the RGB of each of the div pixels in the current window and is used
            // as a ring buffer indexed by stackpointer.
            val stack = Array(
                div
            ) { IntArray(3) }
            var stackpointer: Int
            var stackstart: Int
            var rinsum: Int
            var ginsum: Int
            var binsum: Int
            var routsum: Int
            var goutsum: Int
            var boutsum: Int
            var rbs: Int
            val r1 = radius + 1
            var rgboutstack: IntArray
            // The pixels are read once into an int array; the horizontal pass writes into r, g and
            // b, and the vertical pass writes back into pixels.
            val pixels = IntArray(w * h)
            overlay.getPixels(pixels, 0, w, 0, 0, w, h)
            y = 0
            // Horizontal pass: each row is blurred with a sliding triangular window, and every
            // channel is updated in constant time per pixel.
            while (y < h) {
                // rsum is the weighted window sum. rinsum holds the pixels right of centre, which
                // are about to gain weight, and routsum holds those at or left of centre, which
                // are about to lose weight.
                bsum = 0; gsum = bsum; rsum = gsum; binsum = rsum; ginsum = binsum; rinsum = ginsum; routsum = rinsum; goutsum = routsum; boutsum = goutsum;
                i = -radius
                while (i <= radius) {
                    // Indices are clamped to 0..wm, so pixels beyond the row's ends repeat the
                    // edge pixel.
                    p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                    rgboutstack = stack[i + radius];
                    rgboutstack[0] = p and 0xff0000 shr 16;
                    rgboutstack[1] = p and 0x00ff00 shr 8;
                    rgboutstack[2] = p and 0x0000ff;
                    rbs = r1 - Math.abs(i);
                    rsum += rgboutstack[0] * rbs;
                    gsum += rgboutstack[1] * rbs;
                    bsum += rgboutstack[2] * rbs;
                    if (i > 0) {
                        rinsum += rgboutstack[0];
                        ginsum += rgboutstack[1];
                        binsum += rgboutstack[2];
                    } else {
                        routsum += rgboutstack[0];
                        goutsum += rgboutstack[1];
                        boutsum += rgboutstack[2];
                    }
                    i++
                }
                stackpointer = radius;

                x = 0
                while (x < w) {
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];

                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    // This slot holds the oldest pixel in the window; its values leave the
                    // out-sums and the slot is then reused for the incoming pixel.
                    stackstart = stackpointer - radius + div;
                    rgboutstack = stack[stackstart % div];

                    routsum -= rgboutstack[0];
                    goutsum -= rgboutstack[1];
                    boutsum -= rgboutstack[2];

                    // The clamped look-ahead index depends only on x, so it is computed on the
                    // first row and reused for every later row.
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }
                    p = pixels[yw + vmin[x]];

                    rgboutstack[0] = p and 0xff0000 shr 16
                    rgboutstack[1] = p and 0x00ff00 shr 8
                    rgboutstack[2] = p and 0x0000ff
                    rinsum += rgboutstack[0]; ginsum += rgboutstack[1]; binsum += rgboutstack[2]; rsum += rinsum; gsum += ginsum; bsum += binsum; stackpointer = (stackpointer + 1) % div; rgboutstack = stack[stackpointer % div]; routsum += rgboutstack[0]; goutsum += rgboutstack[1]; boutsum += rgboutstack[2]; rinsum -= rgboutstack[0]; ginsum -= rgboutstack[1]; binsum -= rgboutstack[2]; yi++; x++
                }
                yw += w; y++
            }
            // Vertical pass: the same sliding window runs down each column over the horizontal
            // results in r, g and b.
            x = 0
            while (x < w) {
                bsum = 0; gsum = bsum; rsum = gsum; binsum = rsum; ginsum = binsum; rinsum = ginsum; routsum = rinsum; goutsum = routsum; boutsum = goutsum; yp = -radius * w; i = -radius
                while (i <= radius) {
                    yi = Math.max(0, yp) + x;
                    rgboutstack = stack[i + radius];
                    rgboutstack[0] = r[yi];
                    rgboutstack[1] = g[yi];
                    rgboutstack[2] = b[yi];
                    rbs = r1 - Math.abs(i);
                    rsum += r[yi] * rbs
                    gsum += g[yi] * rbs
                    bsum += b[yi] * rbs
                    if (i > 0) {
                        rinsum += rgboutstack[0]
                        ginsum += rgboutstack[1]
                        binsum += rgboutstack[2]
                    } else {
                        routsum += rgboutstack[0]
                        goutsum += rgboutstack[1]
                        boutsum += rgboutstack[2]
                    }
                    // yp stops advancing once i reaches hm, so very short images repeat their last
                    // row instead of reading past the array.
                    if (i < hm) {
                        yp += w
                    }
                    i++
                }
                yi = x
                stackpointer = radius
                y = 0
                while (y < h) {
                    // The original alpha byte is kept, and only the RGB channels are replaced by
                    // the blurred values.
                    pixels[yi] = -0x1000000 and pixels[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
                    rsum -= routsum
                    gsum -= goutsum
                    bsum -= boutsum
                    stackstart = stackpointer - radius + div
                    rgboutstack = stack[stackstart % div]
                    routsum -= rgboutstack[0]
                    goutsum -= rgboutstack[1]
                    boutsum -= rgboutstack[2]
                    // Here vmin stores the clamped row index already multiplied by w, computed in
                    // the first column and reused for the others.
                    if (x == 0) {
                        vmin[y] = Math.min(y + r1, hm) * w
                    }
                    p = x + vmin[y]
                    rgboutstack[0] = r[p]
                    rgboutstack[1] = g[p]
                    rgboutstack[2] = b[p]
                    rinsum += rgboutstack[0]
                    ginsum += rgboutstack[1]
                    binsum += rgboutstack[2]
                    rsum += rinsum
                    gsum += ginsum
                    bsum += binsum
                    stackpointer = (stackpointer + 1) % div
                    rgboutstack = stack[stackpointer]
                    routsum += rgboutstack[0]
                    goutsum += rgboutstack[1]
                    boutsum += rgboutstack[2]
                    rinsum -= rgboutstack[0]
                    ginsum -= rgboutstack[1]
                    binsum -= rgboutstack[2]
                    yi += w
                    y++
                }
                x++
            }
            overlay.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        // On API 16 and above the background setter is used; earlier releases fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mView.background = BitmapDrawable(context.resources, blurred)
        } else {
            mView.setBackgroundDrawable(BitmapDrawable(context.resources, blurred))
        }
    }

    @JvmStatic
    fun getVideoSize(path: String?): Point{
        val metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(path)

            // parseInt throws NumberFormatException when a dimension is missing from the metadata;
            // the retriever is released all the same.
            var width = Integer.parseInt(
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            var height = Integer.parseInt(
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            val rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // Only the exact string "90" swaps width and height; any other rotation value keeps
            // the stored order.
            if (TextUtils.equals("90", rotation)) {
                val temp = width
                width = height
                height = temp
            }
            return Point(width, height)
        } finally {
            metadataRetriever.release()
        }
    }

    @JvmStatic
    fun jsonToMap(str: String?): HashMap<String, String>? {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(str)) {
            return null
        }
        return try {
            val hashMap = HashMap<String, String>()
            val jSONObject = JSONObject(str)
            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                // optString turns non-string values into text, so a nested object is stored as its
                // JSON text and a number such as 3 as "3". Malformed JSON falls through to the
                // catch and yields null.
                hashMap[next] = jSONObject.optString(next)
            }
            hashMap
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getSwitch(context:Activity,name:String):StateSwitch? {
        // Names are matched exactly and are case-sensitive, for example "Autosync" and "Tiltlock";
        // any other name, including an empty one, yields null. These are the same spellings
        // getSwitchOrder uses for its defaults.
        return if(name=="AirPlane"){
            AirPlaneSwitch(context)
        }else if(name=="Data"){
            DataSwitch(context)
        }else if(name=="Autosync"){
            AutoSyncSwitch(context)
        }else if(name=="Bluetooth"){
            BluetoothSwitch(context)
        }else if(name=="Brightness"){
            BrightnessSwitch(context)
        }else if(name=="FlashLight"){
            FlashLightSwitch(context)
        }else if(name=="GPS"){
            GPSSwitch(context)
        }else if(name=="ScreenTimeout"){
            ScreenTimeoutSwitch(context)
        }else if(name=="Sound"){
            SoundSwitch(context)
        }else if(name=="Tiltlock"){
            TiltLockSwitch(context)
        }else if(name=="Wifi"){
            WifiSwitch(context)
        }else{
            null
        }
    }

    @JvmStatic
    fun createShapeAdapter(context: Context, style: Int): ShapeView.ShapeAdapter? {
        // Style 0 yields a circle adapter and 1 a grid adapter; any other value yields null.
        return when (style) {
            0 -> CircleShapeAdapter(context)
            1 -> GridShapeAdapter(context)
            else -> null
        }
    }

    @JvmStatic
    fun getBooleanValue(data: Map<String?, String?>?, key: String, defValue: Boolean): Boolean {
        // parseBoolean is true only for "true" in any letter case, so a stored value such as "yes"
        // reads as false rather than falling back to the default.
        return java.lang.Boolean.parseBoolean(getStringValue(data, key, defValue.toString()
        ))
    }

    @JvmStatic
    fun getIntValue(data: Map<String?, String?>?, key: String, defValue: Int): Int {
        // A stored value that is not a decimal integer makes parseInt throw NumberFormatException;
        // only a missing or empty entry falls back to defValue.
        return Integer.parseInt(getStringValue(data, key, defValue.toString()
        ))
    }

    @JvmStatic
    fun getStringValue(data: Map<String?, String?>?, key: String, defValue: String): String {
        var value = defValue
        if (data == null || data.isEmpty()) {
            return value
        }
        val dataValue = data[key]
        // An empty string stored under the key counts as missing, so the default is returned for
        // it.
        if (!TextUtils.isEmpty(dataValue)) {
            value = dataValue!!
        }
        return value
    }

    @Throws(IOException::class)
    @JvmStatic
    fun saveBitmapToFile(bitmap:Bitmap,path:String) {
        var out: java.io.BufferedOutputStream? = null
        try {
            val file = File(path)
            // The parent folder is everything before the last separator. A path with no separator
            // makes lastIndexOf return -1, and substring then throws.
            val dir = path.substring(0,path.lastIndexOf(java.io.File.separator))
            val dirFile = java.io.File(dir)
            if(!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file.createNewFile()
            // Creating the stream truncates any existing file. IOExceptions from opening or
            // writing reach the caller, while a failure to close is swallowed in the finally
            // block.
            out = java.io.BufferedOutputStream(java.io.FileOutputStream(file))
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100,
                out
            )
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    @JvmStatic
    fun sha256(password: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray encodes the string as UTF-8 before hashing.
            digest.update(password.toByteArray())
            val byteData = digest.digest()

            val sb = StringBuilder()
            for (data in byteData) {
                // Each byte is masked to 0..255 and written as lowercase hex. A single digit is
                // zero-padded, so 0x0A becomes "0a" and the full digest becomes 64 characters.
                var str = Integer.toHexString(0xFF and data.toInt())
                while (str.length < 2) {
                    val b = str
                    str = 0.toString() + b
                }
                sb.append(str)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            Log.e("SecurityUtils", "NoSuchAlgorithmException: ", e)
        }
        // An empty string is returned only when the SHA-256 algorithm is unavailable.
        return ""
    }

    /**
     * Get the current device screen state:
     * 1 - Screen is on
     * 0 - Screen is off/locked
     * -1 - Can't get state
     *
     * @param context
     * @return - 1,0 or -1.
     */
    @DeviceScreenState
    @JvmStatic
    fun getDeviceScreenState(context: Context): Int {
        try {
            val km =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager? ?: return -1
            // A locked keyguard reports 0 even while the screen is lit. A missing keyguard or
            // power service, or any exception, reports -1.
            return if (km.inKeyguardRestrictedInputMode()) 0 else {
                val pm =
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return -1
                // From API 20 the interactive state is used; older releases fall back to
                // isScreenOn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) if (pm.isInteractive) 1 else 0 else if (pm.isScreenOn) 1 else 0
            }
        } catch (ignored: java.lang.Exception) {
        }
        return -1
    }

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var e = exception
        try {
            // A CoroutineExceptionHandler found in the context takes the exception, and nothing
            // else is done.
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, e)
                return
            }
        } catch (t: Throwable) {
            // If the handler itself throws something other than the original, the original is
            // attached as a suppressed exception to a wrapper, and the wrapper goes to the global
            // handling.
            if (e !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                wrapped.addSuppressed(e)
                e = wrapped
            }
            handleCoroutineExceptionImpl(context, e)
            return
        }
        handleCoroutineExceptionImpl(context, e)
    }

    @JvmStatic
    fun requiresRequestBody(method: String): Boolean {
        // Comparison is case-sensitive, so "post" is not matched. These five methods require a
        // body, while permitsRequestBody below also allows one for any method except GET and HEAD.
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun invokeOnCompletionDefault(
        job: Job,
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit,
        mask: Int,
        marker: Any?
    ): DisposableHandle {
        // Bit 1 of mask forces onCancelling to false and bit 2 forces invokeImmediately to true.
        // With mask 3 the call is always made with false, true and the handler, whatever flags are
        // passed.
        return job.invokeOnCompletion(
            if (mask and 1 != 0) false else onCancelling,
            if (mask and 2 != 0) true else invokeImmediately,
            handler
        )
    }

    @JvmStatic
    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        // A single element acts as a one-entry context: removing its own key leaves an empty
        // context, and any other key leaves the element unchanged.
        return if (element.key == key) EmptyCoroutineContext else element
    }

    @JvmStatic
    fun permitsRequestBody(method: String): Boolean {
        // Any method other than exactly "GET" or "HEAD" permits a body, including "OPTIONS", which
        // requiresRequestBody does not list.
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        // Keys already present in the element are replaced by entries from context, since plus
        // lets the right-hand side win.
        return element.plus(context)
    }

    /**
     * Joins the values into a comma separated string; the result is not used.
     */
    @JvmStatic
    fun logFloats(tag: String, values: FloatArray) {
        var text = ""
        for (i in values.indices) {
            text = OutlineHelper.newStringBuilder(text).append(values[i]).append(",").toString()
        }
    }

    /**
     * Moves the rect so that its center is rotated by the given degrees around the pivot.
     */
    @JvmStatic
    fun rotateRect(rect: RectF, pivotX: Float, pivotY: Float, degrees: Float) {
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val radians = degrees.toDouble()
        val sin = Math.sin(Math.toRadians(radians)).toFloat()
        val cos = Math.cos(Math.toRadians(radians)).toFloat()
        val dx = centerX - pivotX
        val dy = centerY - pivotY
        // The centre is rotated about the pivot and the rect is shifted by the difference, keeping
        // its size and orientation. For example, a rect centred at (10, 0) with pivot (0, 0) and
        // 90 degrees has dx = 10, dy = 0, cos = 0 and sin = 1, so it moves by (-10, 10) to centre
        // (0, 10).
        rect.offset(dx * cos + pivotX - dy * sin - centerX, dx * sin + (dy * cos + pivotY) - centerY)
    }

    @JvmStatic
    fun invokeDrawableSetter(methodName: String, view: View, drawable: Drawable?) {
        try {
            // getMethod finds only public methods that take exactly a Drawable. A missing method
            // or any exception it throws is swallowed and the view is left unchanged.
            val method = view.javaClass.getMethod(methodName, Drawable::class.java)
            method.isAccessible = true
            method.invoke(view, drawable)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun throwOnFailure(value: Any?) {
        // The value is a raw boxed Result; only its failure form carries an exception to rethrow,
        // and any other value passes silently.
        if (value is Result.Failure) {
            throw value.exception
        }
    }

    @JvmStatic
    fun toDebugString(continuation: Continuation<*>): String {
        val s: String
        // Dispatched continuations use their own description. Others become "text@hash", and if
        // their toString throws, the class name is used in place of the text.
        if (continuation is DispatchedContinuation<*>) {
            s = continuation.toString()
        } else {
            val result: Any = try {
                "$continuation@${hexAddress(continuation)}"
            } catch (e: Throwable) {
                createFailure(e)
            }
            s = (if (result is Result.Failure) continuation.javaClass.name + "@" + hexAddress(continuation) else result) as String
        }
        return s
    }

    @JvmStatic
    fun <T> toState(result: Any?): Any? {
        // A failed Result becomes CompletedExceptionally with the same exception, and any other
        // value is returned as the state unchanged.
        val exception = (result as? Result.Failure)?.exception
        return if (exception != null) CompletedExceptionally(exception) else result
    }

    @JvmStatic
    fun createCoroutineScope(): CoroutineScope {
        // A SupervisorJob keeps one failing child from cancelling its siblings or the scope, and
        // the Main dispatcher runs launched work on the UI thread.
        val job = SupervisorJob()
        val dispatcher = Dispatchers.Main
        val context = plusContext(job, dispatcher)
        return ContextScope(context)
    }

    @Throws(Exception::class)
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            // A plain Exception is thrown rather than an IllegalArgumentException, so catch blocks
            // for the specific type do not see it.
            throw Exception("IllegalArgumentException() - checkArgument condition is false, only true condition is allowed")
        }
    }

    @Throws(Exception::class)
    @JvmStatic
    fun <T> checkNotNull(obj: T?): T {
        if (obj == null) {
            // As with checkArgument, the failure is a plain Exception. A non-null object is
            // returned unchanged with a non-null type.
            throw Exception("Passed object to checkNotNull function is null, only nonnull object is allowed")
        }
        return obj
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Any {
        // The returned object is the boxed failure form that throwOnFailure and toState recognise.
        return Result.Failure(exception)
    }

    @JvmStatic
    fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // A single element folds as a one-item sequence, so operation runs exactly once with
        // initial and the element.
        return operation(initial, element)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <E : CoroutineContext.Element> getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? {
        // The element is returned only when its key equals the requested key; otherwise the result
        // is null.
        return if (element.key != key) null else element as E
    }

    @JvmStatic
    fun classSimpleName(obj: Any): String {
        return obj.javaClass.simpleName
    }

    @JvmStatic
    fun hexAddress(obj: Any): String {
        // The identity hash is shown in hex, as in the default Object toString, so it ignores any
        // override of hashCode.
        return Integer.toHexString(System.identityHashCode(obj))
    }

    /**
     * Returns the first visible position, its horizontal offset and the scrolled distance,
     * assuming items of equal width.
     */
    @JvmStatic
    fun getFirstVisibleScrollInfo(view: RecyclerView): Triple<Int, Int, Int> {
        // The cast throws ClassCastException when the RecyclerView uses any other layout manager.
        val manager = view.layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        val child = manager.findViewByPosition(position)
            ?: return Triple(position, 0, 0)
        val width = child.width
        // The scroll distance assumes every item is as wide as the first visible one. For example,
        // position 3 with width 200 and left -50 gives (3, 50, 650).
        return Triple(position, -child.left, position * width - child.left)
    }

    @JvmStatic
    fun getSwitchOrder(context: Context, id: Int): List<String> {
        // Orders are stored per id as a comma-separated string under the key made from the id's
        // decimal text.
        val sharedPreferences = context.getSharedPreferences("switch_order", 4)
        val list = ArrayList<String>()
        val string = sharedPreferences.getString("" + id, "")
        if (string != null && string != "") {
            // Trailing empty parts are dropped, so "Wifi,Data," yields [Wifi, Data]. An empty part
            // in the middle, as in "Wifi,,Data", stays in the list, and getSwitch maps it to null.
            val parts = string.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in parts.indices) {
                list.add(parts[i])
            }
        } else {
            // With no saved order, all eleven names getSwitch accepts are returned in this default
            // order.
            list.add("Wifi")
            list.add("Data")
            list.add("Sound")
            list.add("Brightness")
            list.add("AirPlane")
            list.add("Bluetooth")
            list.add("Tiltlock")
            list.add("FlashLight")
            list.add("GPS")
            list.add("ScreenTimeout")
            list.add("Autosync")
        }
        return list
    }

    @JvmStatic
    fun getLongValue(): Long {
        return OutlineHelper.getLongValue()
    }
}
