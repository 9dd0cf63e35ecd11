package com.norrovel.smarthome.android.demo.device;

import com.alibaba.fastjson.JSONObject;
import com.norrovel.smarthome.bean.DeviceSchemaBean;

import java.util.List;

/**
 * View of CommonDeviceDebugPresenter: a device's control screen or scene-action editor.
 */
public interface ICommonDeviceDebugView {

    void updateView(String dpStr);

    /**
     * The device was renamed to name.
     */
    void updateTitle(String name);

    /**
     * The device's data points with their names, answer to getDpInfo.
     */
    void dpNameInit(List<DeviceSchemaBean> list);

    void dpRenameSucc(String dpId, String newName);

    /**
     * Data points the device reported, dpId -> value (Boolean, Integer or String).
     */
    void dpStatusChhanged(JSONObject dps);

    void devInfoUpdate();

    void deviceRemoved();

    void deviceOnlineStatusChanged(boolean online);

    void onNetworkStatusChanged(boolean status);

    void logDpReport(String dpStr);

    void logSuccess(String msg);

    void logSuccess(DpLogBean logBean);

    void logError(String msg);

    void logError(DpLogBean logBean);
}
