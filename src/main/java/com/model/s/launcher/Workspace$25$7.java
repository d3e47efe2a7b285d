package com.model.s.launcher;

import com.google.gson.reflect.TypeToken;
import com.model.s.launcher.hideapps.App;

import java.util.ArrayList;

/**
 * Gson type token keeping the ArrayList<App> element type at runtime.
 */
class Workspace$25$7 extends TypeToken<ArrayList<App>> {
    Workspace$25$7(Workspace$25 workspace$25) {
    }
}
