// Stand-in for the vendor Bluetooth-scan UI module's entry: the shell would open its scan page; this logs it.
package com.tuya.smart.activator.bluescan.ui.api;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.L;

public class TuyaBlueScanManager {
    public static void startBlueScanPage(Context context, Bundle bundle, int from) {
        L.d("TuyaBlueScanManager", "open the Bluetooth scan page (from " + from + ") " + bundle);
    }
}
