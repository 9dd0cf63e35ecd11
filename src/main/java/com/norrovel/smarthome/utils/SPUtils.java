/*
 * Reads and writes string and boolean settings in one private preferences file, opened again
 * through the application context on each call. put uses apply, so the disk write is queued, while
 * a get right after already sees the new value.
 */
package com.norrovel.smarthome.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrovel.smarthome.android.demo.TuyaSmartApp;

/**
 * The app's own settings, kept in its private SharedPreferences.
 */
public class SPUtils {

    private static SharedPreferences prefs() {
        return TuyaSmartApp.getAppContext().getSharedPreferences("smarthome_config", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
