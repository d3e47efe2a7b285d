package com.welrovan.theme.store.bean;

import java.io.Serializable;

/**
 * A theme of the theme store, handed to the preview screens.
 */
public class ThemeBean implements Serializable {
}
