package com.welrovan.theme.store.bean;

import android.graphics.Bitmap;

/**
 * One app shown in the theme preview: its label, activity class name, raw icon and, once the
 * theme settings have been applied, its themed icon.
 */
public class PreviewBean {
    public String label;
    public String className;
    public Bitmap icon;
    public Bitmap themedIcon;
}
