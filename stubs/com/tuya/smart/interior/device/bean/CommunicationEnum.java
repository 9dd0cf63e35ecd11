// Stand-in for the vendor SDK's device link types.
package com.tuya.smart.interior.device.bean;

public enum CommunicationEnum {
    BLE
}
