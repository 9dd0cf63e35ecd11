// Stand-in for the vendor base library's key-value store (app SharedPreferences "storage").
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.api.MicroContext;

/**
 * Every value lives in the app's private SharedPreferences file "storage"; setters write with
 * apply.
 */
public class StorageHelper {
    public static boolean getBooleanValue(String key, boolean def) {
        return MicroContext.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static int getIntValue(String key, int def) {
        return storage().getInt(key, def);
    }

    public static void setBooleanValue(String key, boolean value) {
        storage().edit().putBoolean(key, value).apply();
    }

    public static void setIntValue(String key, int value) {
        storage().edit().putInt(key, value).apply();
    }

    public static void setStringValue(String key, String value) {
        storage().edit().putString(key, value).apply();
    }

    private static SharedPreferences storage() {
        return MicroContext.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE);
    }
}
