/*
 * Gson type token that captures the generic type ArrayList of App; the constructor argument is
 * ignored.
 */
package com.model.s.launcher;

import com.google.gson.reflect.TypeToken;
import com.model.s.launcher.hideapps.App;

import java.util.ArrayList;

class HiddenAppsListType extends TypeToken<ArrayList<App>> {
    HiddenAppsListType(LoadHiddenAppsRunnable loadRunnable) {
    }
}
