// Stand-in for the vendor activator core's bean of a device found by a search (a gateway on the LAN comes
// with its HgwBean).
package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.android.hardware.bean.HgwBean;

public class SearchDeviceInfoBean {
    private final String devId, name;
    private final HgwBean hgwBean;

    public SearchDeviceInfoBean(String devId, String name, HgwBean hgwBean) {
        this.devId = devId;
        this.name = name;
        this.hgwBean = hgwBean;
    }

    public String getDevId() {
        return devId;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    @Override
    public String toString() {
        return "SearchDeviceInfoBean{devId=" + devId + ", name=" + name + ", hgwBean=" + hgwBean + "}";
    }
}
