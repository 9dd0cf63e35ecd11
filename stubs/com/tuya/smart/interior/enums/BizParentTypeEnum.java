// Stand-in for the vendor SDK's kind of thing a room holds: a device group or a device.
package com.tuya.smart.interior.enums;

public enum BizParentTypeEnum {
    GROUP(5), DEVICE(6);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
