// Stand-in for the vendor SDK's device bean: a snapshot of a bound device as the cloud holds it.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    private final String devId;
    private String name;
    private final String productId;
    private final String category;
    private final String iconUrl;
    private final String verSw;
    private Boolean isOnline;
    private final long homeId;
    private final long roomId;
    private final String parentId;
    private final Map<String, Object> dps;
    private final Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();
    private final Map<String, String> dpName;

    public DeviceBean(StandInCloud.Device d) {
        devId = d.id;
        name = d.name;
        productId = d.productId;
        category = d.kind;
        iconUrl = d.iconUrl;
        verSw = d.verSw;
        isOnline = d.online;
        homeId = d.homeId;
        roomId = d.roomId;
        parentId = d.parentId;
        dps = new LinkedHashMap<>(d.dps);
        for (Map.Entry<String, StandInCloud.Dp> e : d.schema.entrySet()) {
            schemaMap.put(e.getKey(), new SchemaBean(e.getValue().name));
        }
        dpName = new HashMap<>(d.dpName);
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    /** "wifi", "gateway" or "zigbee". */
    public String getCategory() {
        return category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVerSw() {
        return verSw;
    }

    public Boolean getIsOnline() {
        return isOnline != null && isOnline;
    }

    public void setIsOnline(Boolean online) {
        isOnline = online;
    }

    public long getHomeId() {
        return homeId;
    }

    /** 0 when the device is in no room. */
    public long getRoomId() {
        return roomId;
    }

    /** The gateway of a Zigbee sub-device, else null. */
    public String getParentId() {
        return parentId;
    }

    /** dpId -> Boolean, Integer or String. */
    public Map<String, Object> getDps() {
        return dps;
    }

    /** dpId (numeric text) -> schema entry. */
    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    /** dpId -> the name given with renameDp. */
    public Map<String, String> getDpName() {
        return dpName;
    }

    @Override
    public String toString() {
        return "DeviceBean{devId=" + devId + ", name=" + name + ", productId=" + productId
                + ", category=" + category + ", online=" + getIsOnline() + ", dps=" + dps + "}";
    }
}
