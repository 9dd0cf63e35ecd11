package com.tuya.smart.activator.activation.ui.data.bean;

/**
 * How the activation of one device of a batch ended.
 */
public enum ActivatorStateEnum {
    COMPLETE,
    FAIL
}
