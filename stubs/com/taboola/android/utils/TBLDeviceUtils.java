// Stand-in for the Taboola ad SDK's device utilities, which no registry here serves.
package com.taboola.android.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Device helpers of the ad SDK.
 */
public class TBLDeviceUtils {

    /** Marks an int that is a screen state: 1 on, 0 off or locked, -1 unknown. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceScreenState {
    }
}
