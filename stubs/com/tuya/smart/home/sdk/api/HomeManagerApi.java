// Stand-in for the vendor home SDK's home-list API (what TuyaHomeSdk.getHomeManagerInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * Unlike the real SDK, which queries the vendor's cloud, each call is answered by the shared
 * in-process StandInCloud through answer.
 */
public class HomeManagerApi {
    private final StandInCloud c = StandInCloud.get();

    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback cb) {
        c.answer(() -> c.createHome(name, lon, lat, geoName, rooms), cb::onSuccess, cb::onError);
    }

    public void queryHomeList(ITuyaGetHomeListCallback cb) {
        c.answer(c::homeList, cb::onSuccess, cb::onError);
    }

    public void queryHomeInfo(long homeId, ITuyaHomeResultCallback cb) {
        c.answer(() -> c.homeDetail(homeId), cb::onSuccess, cb::onError);
    }

    public void joinHomeByInviteCode(String code, IResultCallback cb) {
        c.answer(() -> c.joinHome(code), r -> cb.onSuccess(), cb::onError);
    }

    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener l) {
        c.addHomeChangeListener(l);
    }

    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener l) {
        c.removeHomeChangeListener(l);
    }
}
