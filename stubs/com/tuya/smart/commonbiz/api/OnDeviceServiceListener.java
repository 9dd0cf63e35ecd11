// Stand-in for the vendor app shell's listener on devices joining or leaving the homes.
package com.tuya.smart.commonbiz.api;

import java.util.List;

public interface OnDeviceServiceListener {
    void onDevicesAdd(List<String> devIds, boolean fromIPC);

    void onDeviceRemoved(String devId);
}
