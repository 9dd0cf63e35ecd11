package com.tuya.smart.scene.base.bean;

/**
 * How a device condition is edited: the kind of its data point.
 */
public class ConditionBeanWrapper {
    private final String type;

    public ConditionBeanWrapper(String type) {
        this.type = type;
    }

    /** "value" (a number, edited by comparison), or "bool", "enum", "string" (chosen from a list). */
    public String getType() {
        return type;
    }
}
