// Stand-in for the vendor common library's log helper: writes to android.util.Log.
package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * A null tag becomes "" and a null message "null".
 */
public class L {
    public static void i(String tag, String msg) {
        Log.i(tag == null ? "" : tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null ? "" : tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag == null ? "" : tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag == null ? "" : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag == null ? "" : tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? "" : tag, String.valueOf(msg));
    }
}
