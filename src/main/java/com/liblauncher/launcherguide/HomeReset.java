package com.liblauncher.launcherguide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Lets the user choose the home app again, either to pick this launcher or to leave it.
 */
public class HomeReset {

    /** Shows the choice of home apps so the user can make this launcher the default. */
    public static void resetHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        Intent chooser = Intent.createChooser(home, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            reset(context);
        }
    }

    /** Opens the system's default home app settings, where the user can pick another launcher. */
    public static void reset(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
