package com.norrovel.smarthome.utils;

import android.util.Log;

/**
 * Log output of the app, under one tag.
 */
public class LogUtils {

    private static final String TAG = "smarthome";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
