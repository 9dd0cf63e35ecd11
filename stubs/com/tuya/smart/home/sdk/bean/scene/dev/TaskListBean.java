// Stand-in for the vendor home SDK's entry of a device's condition operations: one data point.
package com.tuya.smart.home.sdk.bean.scene.dev;

public class TaskListBean {
    private final String dpId, name, type;

    public TaskListBean(String dpId, String name, String type) {
        this.dpId = dpId;
        this.name = name;
        this.type = type;
    }

    public String getDpId() {
        return dpId;
    }

    public String getName() {
        return name;
    }

    /** "bool", "value", "enum" or "string". */
    public String getType() {
        return type;
    }
}
