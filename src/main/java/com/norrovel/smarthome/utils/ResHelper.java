/*
 * Reads resources through the application context, so callers pass no Context; dp2Px rounds to the
 * nearest pixel (3dp at density 2.75 is 8.25, giving 8), while px2Dp returns the unrounded float.
 */
package com.norrovel.smarthome.utils;

import android.content.res.Resources;

import com.norrovel.smarthome.android.demo.TuyaSmartApp;

/**
 * Resources and dp/px conversion through the application context.
 */
public class ResHelper {

    private static Resources res() {
        return TuyaSmartApp.getAppContext().getResources();
    }

    public static int dp2Px(float dp) {
        return Math.round(dp * res().getDisplayMetrics().density);
    }

    public static float px2Dp(float px) {
        return px / res().getDisplayMetrics().density;
    }

    public static String getString(int resId) {
        return res().getString(resId);
    }
}
