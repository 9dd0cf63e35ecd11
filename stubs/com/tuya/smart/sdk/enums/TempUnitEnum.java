// Stand-in for the vendor SDK's temperature unit (the cloud stores 1 for Celsius, 2 for Fahrenheit).
package com.tuya.smart.sdk.enums;

public enum TempUnitEnum {
    Celsius(1), Fahrenheit(2);

    private final int type;

    TempUnitEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
