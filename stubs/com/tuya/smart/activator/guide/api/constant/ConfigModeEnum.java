// Stand-in for the vendor guide module's pairing ("link") modes of a product (the numbers are the stand-in's).
package com.tuya.smart.activator.guide.api.constant;

public enum ConfigModeEnum {
    EZ(1), AP(2), ZIGSUB(3), SUB433(4), NB(5);

    private final int type;

    ConfigModeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static ConfigModeEnum getFromType(int type) {
        for (ConfigModeEnum m : values()) if (m.type == type) return m;
        return null;
    }
}
