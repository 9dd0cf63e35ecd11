// Stand-in for the vendor guide module's device-category service: the categories, products and pairing
// modes of the simulated devices in range (the stand-in cloud's data file). Answers are kept in a memory
// cache and a "disk" cache; cleanMemoryCache() empties only the first.
package com.tuya.smart.activator.guide.api;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TyGuideDeviceService {
    private static final Map<String, String> NAMES = new HashMap<>(), LINK_MODES = new HashMap<>();
    private static final String CABLE_GATEWAY = "gateway:cable", WIFI_GATEWAY = "gateway:wifi";

    static {
        NAMES.put(StandInCloud.WIFI, "Wi-Fi设备");
        NAMES.put(StandInCloud.GATEWAY, "网关");
        NAMES.put(StandInCloud.ZIGBEE, "Zigbee设备");
        NAMES.put(ActivatorCloud.BLE, "蓝牙设备");
        NAMES.put(ActivatorCloud.BLE_WIFI, "Wi-Fi+蓝牙设备");
        NAMES.put(ActivatorCloud.NB, "NB-IoT设备");
        LINK_MODES.put(StandInCloud.WIFI, "1,2");      // EZ, AP
        LINK_MODES.put(StandInCloud.ZIGBEE, "3");      // through a Zigbee gateway
        LINK_MODES.put(ActivatorCloud.NB, "5");        // scan its label
    }

    private final Map<String, Object> memory = new HashMap<>(), disk = new HashMap<>();

    private void keep(String key, Object value) {
        memory.put(key, value);
        disk.put(key, value);
    }

    private static CategoryLevelThirdBean third(StandInCloud.Device t) {
        CategoryLevelThirdBean b = new CategoryLevelThirdBean();
        b.setDisplay(t.name);
        b.setLinkModes(LINK_MODES.containsKey(t.kind) ? LINK_MODES.get(t.kind) : "");
        b.setEnableLead(!b.getLinkModeTypes().isEmpty());
        b.setBizType(1);
        b.setBizValue(t.productId);
        return b;
    }

    private static <T> void answer(T data, IResultResponse<T> r) {
        StandInCloud.get().post(() -> r.onSuccess(data));
    }

    public void getDeviceLevelFirstData(IResultResponse<List<CategoryLevelOneBean>> r) {
        List<CategoryLevelOneBean> list = new ArrayList<>();
        for (String kind : StandInCloud.get().categories()) list.add(new CategoryLevelOneBean(kind, NAMES.get(kind)));
        for (StandInCloud.Device t : ActivatorCloud.get().inRange()) {
            if (StandInCloud.GATEWAY.equals(t.kind)) keep(t.ip != null ? CABLE_GATEWAY : WIFI_GATEWAY, third(t));
        }
        answer(list, r);
    }

    /** The products of a top-level category, as one group; type keys the caches only. */
    public void getDeviceLevelSecondData(String code, int type, IResultResponse<List<CategoryLevelTwoBean>> r) {
        Map<String, CategoryLevelThirdBean> products = new LinkedHashMap<>();
        for (StandInCloud.Device t : ActivatorCloud.get().inRange()) {
            if (t.kind.equals(code) && !products.containsKey(t.productId)) products.put(t.productId, third(t));
        }
        if (products.isEmpty()) {
            StandInCloud.get().post(() -> r.onError("附近没有" + code + "类设备", "CATEGORY_EMPTY"));
            return;
        }
        List<CategoryLevelTwoBean> list = new ArrayList<>();
        list.add(new CategoryLevelTwoBean(NAMES.get(code), new ArrayList<>(products.values())));
        keep("2:" + code + ":" + type, list);
        answer(list, r);
    }

    public void getDeviceLevelThirdDetailData(int bizType, String bizValue, IResultResponse<CategoryLevelThirdBean> r) {
        for (StandInCloud.Device t : ActivatorCloud.get().inRange()) {
            if (bizType == 1 && t.productId.equals(bizValue)) {
                CategoryLevelThirdBean b = third(t);
                keep("3:" + bizType + ":" + bizValue, b);
                answer(b, r);
                return;
            }
        }
        StandInCloud.get().post(() -> r.onError("产品不存在", "PRODUCT_NOT_EXIST"));
    }

    /** type 1: the steps before pairing a device. */
    public void getGuideInfo(int type, IResultResponse<TyGuideInfoBean> r) {
        answer(new TyGuideInfoBean(type != 1 ? new ArrayList<>() : Arrays.asList("将设备通电",
                "长按重置键直到指示灯快速闪烁", "将手机尽量靠近设备")), r);
    }

    public CategoryLevelThirdBean getCacheCableGatewayData() {
        return (CategoryLevelThirdBean) disk.get(CABLE_GATEWAY);
    }

    public CategoryLevelThirdBean getMemoryCacheCableGatewayData() {
        return (CategoryLevelThirdBean) memory.get(CABLE_GATEWAY);
    }

    public CategoryLevelThirdBean getCacheWifiGatewayData() {
        return (CategoryLevelThirdBean) disk.get(WIFI_GATEWAY);
    }

    public CategoryLevelThirdBean getMemoryCacheWifiGatewayData() {
        return (CategoryLevelThirdBean) memory.get(WIFI_GATEWAY);
    }

    public void cleanMemoryCache() {
        memory.clear();
    }

    @SuppressWarnings("unchecked")
    public List<CategoryLevelTwoBean> getCacheSecondData(String code, int type) {
        return (List<CategoryLevelTwoBean>) disk.get("2:" + code + ":" + type);
    }

    @SuppressWarnings("unchecked")
    public List<CategoryLevelTwoBean> getMemoryCacheSecondData(String code, int type) {
        return (List<CategoryLevelTwoBean>) memory.get("2:" + code + ":" + type);
    }

    public CategoryLevelThirdBean getCacheThirdDetailData(int bizType, String bizValue) {
        return (CategoryLevelThirdBean) disk.get("3:" + bizType + ":" + bizValue);
    }

    public CategoryLevelThirdBean getMemoryCacheThirdDetailData(int bizType, String bizValue) {
        return (CategoryLevelThirdBean) memory.get("3:" + bizType + ":" + bizValue);
    }
}
