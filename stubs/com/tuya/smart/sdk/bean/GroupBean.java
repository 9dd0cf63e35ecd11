// Stand-in for the vendor SDK's device-group bean (the stand-in cloud keeps no groups, so none is made).
package com.tuya.smart.sdk.bean;

import java.util.List;

public class GroupBean {
    private long id;
    private String name, iconUrl, productId;
    private int displayOrder;
    private List<DeviceBean> deviceBeans;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProductId() {
        return productId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }
}
