// Stand-in for the vendor home SDK's API on one home (what TuyaHomeSdk.newHomeInstance(id) answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class HomeApi implements ITuyaHome {
    private final StandInCloud c = StandInCloud.get();
    private final long homeId;

    public HomeApi(long homeId) {
        this.homeId = homeId;
    }

    public void getHomeDetail(ITuyaHomeResultCallback cb) {
        c.answer(() -> c.homeDetail(homeId), cb::onSuccess, cb::onError);
    }

    /** The home as the SDK holds it now, or null. */
    public HomeBean getHomeBean() {
        return c.homeBeanOrNull(homeId);
    }

    /** The rooms by name, in order: overwriteRoom drops the home's rooms not named. */
    public void updateHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           boolean overwriteRoom, IResultCallback cb) {
        c.answer(() -> c.updateHome(homeId, name, lon, lat, geoName, rooms, overwriteRoom), r -> cb.onSuccess(), cb::onError);
    }

    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
        c.answer(() -> c.updateHome(homeId, name, lon, lat, geoName), r -> cb.onSuccess(), cb::onError);
    }

    public void dismissHome(IResultCallback cb) {
        c.answer(() -> c.dismissHome(homeId), r -> cb.onSuccess(), cb::onError);
    }

    public void addRoom(String name, ITuyaRoomResultCallback cb) {
        c.answer(() -> c.addRoom(homeId, name), cb::onSuccess, cb::onError);
    }

    public void removeRoom(long roomId, IResultCallback cb) {
        c.answer(() -> c.removeRoom(homeId, roomId), r -> cb.onSuccess(), cb::onError);
    }

    /** Weather at the nearest place of the stand-in's table. */
    public void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack cb) {
        c.answer(() -> c.weather(homeId, lon, lat), cb::onSuccess, cb::onFailure);
    }

    /** DP, online, removal and info events of every device in this home. */
    public void registerDeviceListener(IDeviceListener l) {
        c.addDeviceListener(homeId, l);
    }

    public void unRegisterDeviceListener(IDeviceListener l) {
        c.removeDeviceListener(homeId, l);
    }
}
