// Stand-in for the vendor stencil's protected key-value file (a private SharedPreferences file here).
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecuritySharePreferencesUtil {
    private final SharedPreferences prefs;

    public SecuritySharePreferencesUtil(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putStringValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String def) {
        return prefs.getString(key, def);
    }
}
