package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Tells whether the app's language changed since the last time it was asked (not on the first ask).
 */
public class LangChangeDetector {
    private static final String KEY = "homepage_last_language";

    public static boolean isLanguageChanged(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
        String now = Locale.getDefault().toLanguageTag();
        String before = prefs.getString(KEY, null);
        prefs.edit().putString(KEY, now).apply();
        return before != null && !before.equals(now);
    }
}
