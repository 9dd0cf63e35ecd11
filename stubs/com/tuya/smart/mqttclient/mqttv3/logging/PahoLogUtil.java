// Stand-in for the vendor MQTT client's log helper: writes to android.util.Log.
package com.tuya.smart.mqttclient.mqttv3.logging;

import android.util.Log;

public class PahoLogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag == null || tag.isEmpty() ? "PahoLog" : tag, String.valueOf(msg));
    }
}
