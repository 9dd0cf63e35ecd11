package com.tuya.smart.scene.base.bean;

/**
 * How a device condition is edited: its data point and that point's kind.
 */
public class ConditionBeanWrapper {
    private final String dpId;
    private final String type;

    public ConditionBeanWrapper(String dpId, String type) {
        this.dpId = dpId;
        this.type = type;
    }

    public String getDpId() {
        return dpId;
    }

    /** "value" (a number, edited by comparison), or "bool", "enum", "string" (chosen from a list). */
    public String getType() {
        return type;
    }
}
