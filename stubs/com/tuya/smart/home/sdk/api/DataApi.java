// Stand-in for the vendor home SDK's local data API (what TuyaHomeSdk.getDataInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class DataApi implements ITuyaHomeDataManager {
    private final StandInCloud c = StandInCloud.get();

    /** The device with its current values, or null. */
    public DeviceBean getDeviceBean(String devId) {
        return c.deviceBean(devId);
    }

    /** The devices of the home (empty when it is not one of the user's). */
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        HomeBean h = c.homeBeanOrNull(homeId);
        return h == null ? new ArrayList<>() : h.getDeviceList();
    }

    /** The device as the cloud has it now. */
    public void queryDev(String devId, ITuyaDataCallback<DeviceBean> cb) {
        c.answer(() -> c.deviceBean(devId), d -> {
            if (d != null) cb.onSuccess(d);
            else cb.onError("DEVICE_NOT_EXIST", "设备不存在");
        }, cb::onError);
    }

    /** The room the device is in, or null. */
    public RoomBean getDeviceRoomBean(String devId) {
        return c.deviceRoom(devId);
    }

    /** The stand-in cloud keeps no device groups. */
    public GroupBean getGroupBean(long groupId) {
        return null;
    }

    @Override
    public HomeBean getHomeBean(long homeId) {
        return c.homeBeanOrNull(homeId);
    }
}
