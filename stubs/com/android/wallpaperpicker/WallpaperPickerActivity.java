// Stand-in for the wallpaper picker library's activity, a separate library that no registry here
// serves: an empty screen in its place.
package com.android.wallpaperpicker;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher's built-in wallpaper picker screen.
 */
public class WallpaperPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
