// Stand-in for the vendor Bluetooth-scan module's bean of a device found.
package com.tuya.smart.activator.bluescan.api.bean;

import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;

public class TyDiscoverDeviceData {
    private final String uuid, name, productId;
    private final TyDeviceBlueActiveTypeEnum localDeviceType;

    public TyDiscoverDeviceData(String uuid, String name, String productId, TyDeviceBlueActiveTypeEnum localDeviceType) {
        this.uuid = uuid;
        this.name = name;
        this.productId = productId;
        this.localDeviceType = localDeviceType;
    }

    public TyDeviceBlueActiveTypeEnum getLocalDeviceType() {
        return localDeviceType;
    }

    @Override
    public String toString() {
        return "TyDiscoverDeviceData{uuid=" + uuid + ", name=" + name + ", productId=" + productId
                + ", type=" + localDeviceType + "}";
    }
}
