// Stand-in for the vendor stencil library's per-user preferences (app SharedPreferences "preferences").
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

public class PreferencesUtil {
    public static boolean getBoolean(String key, boolean def) {
        return MicroContext.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void set(String key, boolean value) {
        MicroContext.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
