// Stand-in for the vendor mall service: this app has no mall.
package com.tuya.smart.tuyamall.api;

public abstract class TuyaMallService {
    public boolean isSupportMall() {
        return false;
    }

    public String getMallUserCenterUrl() {
        return null;
    }
}
