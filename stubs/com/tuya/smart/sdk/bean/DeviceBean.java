// Stand-in for the vendor SDK's device bean: a snapshot of a bound device as the cloud holds it.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.interior.device.bean.CommunicationEnum;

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
    private final ProductBean productBean = new ProductBean();
    private final String uuid;
    private final boolean bleOnline, bleOnly;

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
        uuid = d.uuid;
        bleOnline = d.bleOnline;
        bleOnly = d.bleOnly;
    }

    /** The Bluetooth id, for a device that has Bluetooth. */
    public String getUuid() {
        return uuid;
    }

    /** BLE: the phone holds a Bluetooth link to the device. */
    public boolean getCommunicationOnline(CommunicationEnum type) {
        return type == CommunicationEnum.BLE && bleOnline;
    }

    public boolean isZigBeeSubDev() {
        return StandInCloud.ZIGBEE.equals(category);
    }

    /** A gateway that Zigbee devices join. */
    public boolean hasConfigZigbee() {
        return StandInCloud.GATEWAY.equals(category);
    }

    /** 0: Wi-Fi set up (or not needed); 1: a Wi-Fi + Bluetooth device still on Bluetooth only. */
    public int getWifiEnableState() {
        return bleOnly ? 1 : 0;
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

    /** The stand-in cloud keeps no display order: every device sorts alike. */
    public int getDisplayOrder() {
        return 0;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    @Override
    public String toString() {
        return "DeviceBean{devId=" + devId + ", name=" + name + ", productId=" + productId
                + ", category=" + category + ", online=" + getIsOnline() + ", dps=" + dps + "}";
    }
}
