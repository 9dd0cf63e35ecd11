// Stand-in for the vendor activator UI kit's record of one pairing flow: the devices bound and those limited.
package com.tuya.smart.activator.ui.kit.utils;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceManager {
    private static final BindDeviceManager INSTANCE = new BindDeviceManager();
    private final List<DeviceBean> devList = new ArrayList<>();
    private final List<TyDeviceActiveLimitBean> failureList = new ArrayList<>();

    public static BindDeviceManager getInstance() {
        return INSTANCE;
    }

    public List<DeviceBean> getDevList() {
        return devList;
    }

    public List<TyDeviceActiveLimitBean> getFailureList() {
        return failureList;
    }

    public void onDestroy() {
        devList.clear();
        failureList.clear();
    }
}
