package com.norrovel.smarthome.android.demo;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The app's Application (android:name in the manifest). It keeps the application context for the
 * helpers that take no Context, and starts the home SDK before any screen is created.
 */
public class TuyaSmartApp extends Application {

    private static Context sAppContext;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
        TuyaHomeSdk.init(this);
    }
}
