// Stand-in for the vendor SDK's bean of a gateway found on the LAN.
package com.tuya.smart.android.hardware.bean;

public class HgwBean {
    private final String gwId;
    private final String productId;
    private final String ip;

    public HgwBean(String gwId, String productId, String ip) {
        this.gwId = gwId;
        this.productId = productId;
        this.ip = ip;
    }

    public String getGwId() {
        return gwId;
    }

    @Override
    public String toString() {
        return "HgwBean{gwId=" + gwId + ", productId=" + productId + ", ip=" + ip + "}";
    }
}
