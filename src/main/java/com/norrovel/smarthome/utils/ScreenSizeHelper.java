package com.norrovel.smarthome.utils;

import com.norrovel.smarthome.android.demo.TuyaSmartApp;

public class ScreenSizeHelper {

    /**
     * Width of the screen in px.
     */
    public static int getScreenWidth() {
        return TuyaSmartApp.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
