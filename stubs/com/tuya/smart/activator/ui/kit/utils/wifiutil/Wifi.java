// Stand-in for the vendor activator UI kit's Wi-Fi helper: the network the phone is on.
package com.tuya.smart.activator.ui.kit.utils.wifiutil;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tuya.smart.api.MicroContext;

public class Wifi {
    /** The SSID without quotes, or "" when the phone is on no Wi-Fi network. */
    public static String getCurrentSsid() {
        WifiManager wm = (WifiManager) MicroContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }
}
