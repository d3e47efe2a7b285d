// Stand-in for the Umeng common SDK, which no registry here serves: records nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Start-up configuration of the analytics SDK.
 */
public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
