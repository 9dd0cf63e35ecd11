// Stand-in for the vendor home SDK's entry of a device's condition operations: one data point.
package com.tuya.smart.home.sdk.bean.scene.dev;

public class TaskListBean {
    private final String dpId, type;

    public TaskListBean(String dpId, String type) {
        this.dpId = dpId;
        this.type = type;
    }

    public String getDpId() {
        return dpId;
    }

    /** "bool", "value", "enum" or "string". */
    public String getType() {
        return type;
    }
}
