// Stand-in for the vendor home SDK's local data API (what TuyaHomeSdk.getDataInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DataApi {
    private final StandInCloud c = StandInCloud.get();

    /** The device with its current values, or null. */
    public DeviceBean getDeviceBean(String devId) {
        return c.deviceBean(devId);
    }

    /** The room the device is in, or null. */
    public RoomBean getDeviceRoomBean(String devId) {
        return c.deviceRoom(devId);
    }

    public HomeBean getHomeBean(long homeId) {
        return c.homeBeanOrNull(homeId);
    }
}
