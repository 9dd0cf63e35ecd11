// Stand-in for the vendor stencil library's app-wide preferences (app SharedPreferences "preferences_global").
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

public class PreferencesGlobalUtil {
    public static boolean getBoolean(String key) {
        return MicroContext.getApplication().getSharedPreferences("preferences_global", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Null when not set. */
    public static String getString(String key) {
        return MicroContext.getApplication().getSharedPreferences("preferences_global", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void set(String key, String value) {
        MicroContext.getApplication().getSharedPreferences("preferences_global", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }
}
