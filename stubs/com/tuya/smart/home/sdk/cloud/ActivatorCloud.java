// Stand-in for the vendor cloud's part that only the vendor activator modules' SDK calls use: pairing over
// Bluetooth (alone, with Wi-Fi, or into a Zigbee gateway), setting up Wi-Fi later, binding found devices with
// a pairing token ("lightning" Wi-Fi devices, NB-IoT devices by the id on their label), EZ pairing that binds
// only on request, and the phone's Bluetooth links. It works on StandInCloud's state: the same single cloud.
package com.tuya.smart.home.sdk.cloud;

import android.text.TextUtils;

import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud.CloudError;
import com.tuya.smart.home.sdk.cloud.StandInCloud.Device;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActivatorCloud {
    /** Kinds of simulated device besides StandInCloud's: Bluetooth only, Wi-Fi + Bluetooth, NB-IoT. */
    public static final String BLE = "ble", BLE_WIFI = "blewifi", NB = "nb";
    public static final String ALREADY_BOUND = "DEVICE_ALREADY_BIND", NOT_FOUND = "DEVICE_NOT_FOUND",
            NETWORK_NOT_SUPPORTED = "NETWORK_TYPE_NOT_SUPPORTED", NO_LINK = "BLE_NOT_CONNECTED";
    private static final String HELP = "https://cloud.stand-in.invalid/help/";

    /** This session's pairing state (like pairing tokens, not persisted). */
    static class Session {
        final Map<String, Device> joined = new LinkedHashMap<>();       // joined the network, not bound yet
        final Map<String, List<String>> byToken = new HashMap<>();      // token -> devIds that joined with it
    }

    private final StandInCloud c;

    private ActivatorCloud(StandInCloud c) {
        this.c = c;
    }

    public static ActivatorCloud get() {
        return new ActivatorCloud(StandInCloud.get());
    }

    /** Every device in range, bound or not. */
    public List<Device> inRange() {
        return new ArrayList<>(c.inRange);
    }

    /** The device in range with this id or Bluetooth id, or null. */
    public Device inRange(String idOrUuid) {
        for (Device t : c.inRange) {
            if (t.id.equals(idOrUuid) || (t.uuid != null && t.uuid.equals(idOrUuid))) return t;
        }
        return null;
    }

    private Device unboundInRange(String idOrUuid, String what) {
        Device t = TextUtils.isEmpty(idOrUuid) ? null : inRange(idOrUuid);
        if (t == null) throw new CloudError(NOT_FOUND, "附近没有" + what + idOrUuid);
        if (c.findBound(t.id) != null) throw new CloudError(ALREADY_BOUND, t.name + "已被绑定");
        return t;
    }

    private void remember(String token, String devId) {
        if (TextUtils.isEmpty(token)) return;
        List<String> ids = c.activator.byToken.get(token);
        if (ids == null) c.activator.byToken.put(token, ids = new ArrayList<>());
        ids.add(devId);
    }

    /**
     * Pairs the device with this Bluetooth id into the token's home (or, without a token, the given home).
     * With an ssid its Wi-Fi is set up as well; with a gateway id it joins that gateway as a Zigbee device.
     */
    public DeviceBean pairOverBle(String uuid, long homeId, String token, String ssid, String gwId) {
        Device t = unboundInRange(uuid, "蓝牙设备");
        if (t.uuid == null) throw new CloudError(NOT_FOUND, "附近没有蓝牙设备" + uuid);
        Device d;
        if (!TextUtils.isEmpty(gwId)) {
            Device gw = c.device(gwId, 1);
            if (!StandInCloud.GATEWAY.equals(gw.kind) || !StandInCloud.ZIGBEE.equals(t.kind)) {
                throw new CloudError(NETWORK_NOT_SUPPORTED, t.name + "无法加入" + gw.name);
            }
            if (!gw.online) throw new CloudError("DEVICE_OFFLINE", gw.name + "已离线");
            d = c.bind(t, gw.homeId, gw.id);
        } else {
            boolean wifi = !TextUtils.isEmpty(ssid);
            if (StandInCloud.ZIGBEE.equals(t.kind) || (wifi && BLE.equals(t.kind))) {
                throw new CloudError(NETWORK_NOT_SUPPORTED, t.name + "不支持该网络");
            }
            long home = TextUtils.isEmpty(token) ? c.myHome(homeId, 1).id : c.tokenHome(token);
            d = c.bind(t, home, null);
            d.bleOnly = BLE_WIFI.equals(t.kind) && !wifi;
            d.bleOnline = true;
        }
        remember(token, d.id);
        return new DeviceBean(d);
    }

    /** Sets up Wi-Fi on a bound Wi-Fi + Bluetooth device over the phone's Bluetooth link. */
    public DeviceBean enableWifi(String devId, String ssid) {
        Device d = c.device(devId, 1);
        if (!BLE_WIFI.equals(d.kind)) throw new CloudError(NETWORK_NOT_SUPPORTED, d.name + "不支持Wi-Fi");
        if (!d.bleOnline) throw new CloudError(NO_LINK, "未与" + d.name + "建立蓝牙连接");
        if (TextUtils.isEmpty(ssid)) throw new CloudError("SSID_EMPTY", "请先选择Wi-Fi");
        d.bleOnly = false;
        c.devInfoEvent(d);
        return new DeviceBean(d);
    }

    /** The phone's Bluetooth link to a bound device that has Bluetooth; false when there is none. */
    public boolean setLink(String devId, boolean up) {
        Device d = c.findBound(devId);
        if (d == null || d.uuid == null || StandInCloud.ZIGBEE.equals(d.kind)) return false;
        if (d.bleOnline != up) {
            d.bleOnline = up;
            c.devInfoEvent(d);
        }
        return true;
    }

    /** Binds a device found by its id (a kind of StandInCloud / this class) into the token's home. */
    public DeviceBean bindFound(String token, String devId, String kind) {
        long homeId = c.tokenHome(token);
        Device t = unboundInRange(devId, kind + "设备");
        if (!kind.equals(t.kind)) throw new CloudError(NOT_FOUND, "附近没有" + kind + "设备" + devId);
        Device d = c.bind(t, homeId, null);
        remember(token, d.id);
        return new DeviceBean(d);
    }

    /** EZ pairing that binds nothing: the next Wi-Fi device in range joins with the token; null if none is left. */
    public DeviceBean joinWifi(String token, String ssid) {
        c.tokenHome(token);
        if (TextUtils.isEmpty(ssid)) return null;  // no network, no device joins
        for (Device t : c.unbound()) {
            if (!StandInCloud.WIFI.equals(t.kind) || c.activator.joined.containsKey(t.id)) continue;
            Device d = c.fresh(t);
            d.online = true;
            c.activator.joined.put(d.id, d);
            remember(token, d.id);
            return new DeviceBean(d);
        }
        return null;
    }

    /** Binds devices that joined the network into the home; devices already in that home are fine. */
    public Void bind(long homeId, List<String> devIds) {
        c.myHome(homeId, 1);
        for (String id : devIds) {
            Device b = c.findBound(id);
            if (b != null && b.homeId != homeId) throw new CloudError(ALREADY_BOUND, b.name + "已被绑定");
            if (b != null) continue;
            if (c.activator.joined.remove(id) == null) throw new CloudError(NOT_FOUND, id + "尚未入网");
            c.bind(inRange(id), homeId, null);
        }
        return null;
    }

    /** What joined the network with the token: bound devices, and those waiting to be bound. */
    public List<DeviceBean> joined(String token) {
        c.tokenHome(token);
        List<DeviceBean> list = new ArrayList<>();
        List<String> ids = c.activator.byToken.get(token);
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            Device d = c.findBound(id);
            if (d == null) d = c.activator.joined.get(id);
            if (d != null) list.add(new DeviceBean(d));
        }
        return list;
    }

    /** Devices that joined with one of the tokens and are not bound go back to pairing mode. */
    public void reset(List<String> tokens, List<String> devIds) {
        for (String token : tokens) {
            List<String> ids = c.activator.byToken.get(token);
            if (ids == null) continue;
            for (String id : devIds) if (ids.contains(id)) c.activator.joined.remove(id);
        }
    }

    /** The online gateways bound in the home. */
    public List<String> gateways(long homeId) {
        List<String> ids = new ArrayList<>();
        for (Device d : c.state.devices) {
            if (d.homeId == homeId && d.online && StandInCloud.GATEWAY.equals(d.kind)) ids.add(d.id);
        }
        return ids;
    }

    /** The help pages the pairing screens link to. */
    public CommonConfigBean commonConfig() {
        c.me();
        CommonConfigBean b = new CommonConfigBean();
        b.method_url = HELP + "pairing-methods";
        b.wifi_device_url = HELP + "wifi-devices";
        b.search_failure_url = HELP + "search-failed";
        return b;
    }

    public String domainUrl(String bizCode, String key) {
        c.me();
        if (TextUtils.isEmpty(bizCode) || TextUtils.isEmpty(key)) throw new CloudError("PARAM_INVALID", "未指定页面");
        return HELP + bizCode + "/" + key;
    }
}
