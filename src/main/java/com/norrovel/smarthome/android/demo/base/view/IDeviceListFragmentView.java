package com.norrovel.smarthome.android.demo.base.view;

import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * View of DeviceListFragmentPresenter: the home screen's device grid and the device settings
 * screens.
 */
public interface IDeviceListFragmentView {

    void updateDeviceData(List<DeviceBean> list);

    void loadStart();

    void loadFinish();

    void showNetWorkTipView(int status);

    void hideNetWorkTipView();

    void showBackgroundView();

    void hideBackgroundView();

    /**
     * The signed-in user has no home yet.
     */
    void gotoCreateHome();

    /**
     * The room of the device asked for with queryRoomInfByDev; a room without a name when the
     * device is in none.
     */
    void queryRoomInfoSucc(RoomBean roomBean);

    /**
     * The room of a device asked for with queryRoomInfByDevId.
     */
    void queryRoomInfoSucc(RoomBean roomBean, String devId);

    /**
     * 0: the device was removed.
     */
    void delDeviceResult(int resultCode);

    void delDeviceFailed(String errorMsg);
}
