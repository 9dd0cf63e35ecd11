package com.norrovel.smarthome.bean;

/**
 * One data point of a device, as CommonDeviceDebugPresenter.getDpInfo lists them.
 */
public class DeviceSchemaBean {
    //数据点ID: "1", "2" ...
    private String dpId;
    //数据点在设备 schema 中的名称
    private String code;
    //显示名称: the name given to the data point on this device, else the schema's
    private String name;

    public DeviceSchemaBean(String dpId, String code, String name) {
        this.dpId = dpId;
        this.code = code;
        this.name = name;
    }

    public String getDpId() {
        return dpId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
