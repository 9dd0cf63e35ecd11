package com.tuya.smart.activator;

import android.os.Looper;

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.VendorScenesExample;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;


import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app shell's part for the activator modules: a signed-up user whose new home is the current one, devices
 * paired with the home SDK as the app would, a handler that records what a model sends, the main looper.
 * Bluetooth ids of the simulated devices in range (the stand-in cloud's devices.json):
 */
public final class ActivatorHost {
    public static final String SENSOR = "b1e0c0ffee000001", PLUG_1 = "b1e0c0ffee000002", PLUG_2 = "b1e0c0ffee000003",
            LIGHT = "b1e0c0ffee000004", ZIGBEE_BULB = "b1e0c0ffee000005", NB_SMOKE_ALARM = "sim_nb_smoke_01";

    private ActivatorHost() {
    }

    /** Signs up, creates a home and makes it the current one (the shell's family service); its id. */
    public static long start() {
        assertNotNull("sign-up refused", VendorScenesExample.signUp("user@example.com"));
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living room"),
                new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        home[0] = bean;
                    }

                    @Override
                    public void onError(String code, String error) {
                        fail(error);
                    }
                });
        idle();
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        family.shiftCurrentFamily(home[0].getHomeId(), home[0].getName());
        return home[0].getHomeId();
    }

    /** Pairs the device with this Bluetooth id over Bluetooth only, as the app would with the home SDK. */
    public static DeviceBean pairOverBle(String uuid, long homeId) {
        MultiModeActivatorBean b = new MultiModeActivatorBean();
        b.setUuid(uuid);
        b.setHomeId(homeId);
        b.setTimeout(1000);
        DeviceBean[] paired = new DeviceBean[1];
        TuyaHomeSdk.getActivator().newMultiModeActivator().startBleActivator(b, new IMultiModeActivatorListener() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                paired[0] = deviceBean;
            }

            @Override
            public void onFailure(int code, String msg, Object handle) {
                fail(msg);
            }
        });
        idle();
        return paired[0];
    }

    /** An activation of the device with this Bluetooth id into the home, as the app's Bluetooth scan found it. */
    public static TyDeviceActiveBuilder ble(String uuid, long homeId) {
        ScanDeviceBean scanned = new ScanDeviceBean();
        scanned.setUuid(uuid);
        return new TyDeviceActiveBuilder().setUuid(uuid).setHomeId(homeId).setScanDeviceBean(scanned);
    }

    /** Pairs the Zigbee gateway in range, as the app would with the home SDK; its device id. */
    public static String pairGateway(long homeId) {
        String[] gwId = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder().setToken(token).setTimeOut(10)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                fail(errorMsg);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                gwId[0] = devResp.getDevId();
                            }

                            @Override
                            public void onStep(String step, Object data) {
                            }
                        })).start();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        idle();
        return gwId[0];
    }

    /** A handler that records what a model sends: "what: obj" (or "what: code error") and each Result's obj. */
    public static SafeHandler recordingHandler(List<String> messages, List<Object> results) {
        return new SafeHandler(msg -> {
            Result r = (Result) msg.obj;
            messages.add(msg.what + ": " + (r.errorCode == null && r.error == null ? r.obj : r.errorCode + " " + r.error));
            results.add(r.obj);
            return true;
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for this long (delayed posts, e.g. a timeout or a Bluetooth link coming up). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static IResultCallback failOnError() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                fail(error);
            }

            @Override
            public void onSuccess() {
            }
        };
    }
}
