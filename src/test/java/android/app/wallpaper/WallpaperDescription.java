package android.app.wallpaper;

/**
 * Robolectric's wallpaper shadow names this class, which the SDK 35 android-all jar lacks; this
 * empty class lets the shadow load, so the first-run wallpaper colour check runs under the tests.
 */
public class WallpaperDescription {
}
