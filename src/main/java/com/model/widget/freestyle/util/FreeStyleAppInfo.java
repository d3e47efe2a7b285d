package com.model.widget.freestyle.util;

import android.content.ComponentName;

/**
 * One app placed on a freestyle widget: its slot index and the activity it launches.
 */
public class FreeStyleAppInfo {
    public int position;
    public ComponentName componentName;

    public FreeStyleAppInfo(int position, ComponentName componentName) {
        this.position = position;
        this.componentName = componentName;
    }
}
