/*
 * Runs the activation use cases that ActiveUseCaseFactory builds for each mode. One listener sorts
 * every outcome into a success, limit or error list. The tests pin down which failures become
 * limits. A device already bound to a home gives a limit carrying its id, Bluetooth id and mode.
 * Other failures, such as a Bluetooth-only device asked to take Wi-Fi, stay errors.
 */
package com.tuya.smart.activator.core;

import com.tuya.smart.activator.ActivatorHost;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.core.usecase.ActiveUseCaseFactory;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivationUseCaseTest {
    /**
     * These lists collect across every start call in a test, so a second start appends after the
     * first call's outcomes.
     */
    private final List<DeviceBean> successes = new ArrayList<>();
    private final List<TyDeviceActiveLimitBean> limits = new ArrayList<>();
    private final List<TyDeviceActiveErrorBean> errors = new ArrayList<>();

    private void start(TyDeviceActiveModeEnum mode, TyDeviceActiveBuilder builder) {
        // The token is cleared on each run, and the listener set here replaces any earlier one on
        // a reused builder.
        builder.setToken(null).setListener(new ITyDeviceActiveListener() {
            @Override
            public void onFind(String devId) {
            }

            @Override
            public void onBind(String devId) {
            }

            @Override
            public void onActiveSuccess(DeviceBean deviceBean) {
                successes.add(deviceBean);
            }

            @Override
            public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                errors.add(errorBean);
            }

            @Override
            public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                limits.add(limitBean);
            }
        });
        ActiveUseCaseFactory.create(mode).start(builder);
        // Idling after start lets the use case deliver its callbacks before the test reads the
        // lists.
        ActivatorHost.idle();
    }

    @Test
    public void bleWifiPairsTheDeviceThenFindsItBound() {
        TyDeviceActiveBuilder b = ActivatorHost.ble(ActivatorHost.PLUG_1, ActivatorHost.start()).setTimeOut(60).setSsid("HomeWiFi").setPassword("wifi-pass");
        start(TyDeviceActiveModeEnum.BLE_WIFI, b);
        // Same builder and same device: the first run pairs it, and the second finds it bound, so
        // it must give a limit, not an error.
        start(TyDeviceActiveModeEnum.BLE_WIFI, b);
        assertEquals("sim_blewifi_plug_01", successes.get(0).getDevId());
        assertEquals(1, limits.size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void alreadyBoundBecomesALimitWithTheDeviceAndMode() {
        long homeId = ActivatorHost.start();
        // Pairing over Bluetooth first binds the sensor, so the SINGLE_BLE run below hits the
        // already-bound case.
        ActivatorHost.pairOverBle(ActivatorHost.SENSOR, homeId);
        start(TyDeviceActiveModeEnum.SINGLE_BLE, ActivatorHost.ble(ActivatorHost.SENSOR, homeId).setTimeOut(60));
        TyDeviceActiveLimitBean limit = limits.get(0);
        assertEquals("DEVICE_ALREADY_BIND", limit.getErrorCode());
        assertEquals("sim_ble_sensor_01", limit.getId());
        assertEquals(ActivatorHost.SENSOR, limit.getUuid());
        assertEquals(TyDeviceActiveModeEnum.SINGLE_BLE, limit.getMode());
        assertTrue(successes.isEmpty() && errors.isEmpty());
    }

    @Test
    public void otherFailuresStayErrors() {
        // a Bluetooth-only device can't take Wi-Fi
        start(TyDeviceActiveModeEnum.BLE_WIFI, ActivatorHost.ble(ActivatorHost.SENSOR, ActivatorHost.start()).setTimeOut(60).setSsid("HomeWiFi"));
        // 207018 arrives as an error code, and nothing is counted as a limit.
        assertEquals("207018", errors.get(0).getErrCode());
        assertTrue(limits.isEmpty());
    }

    @Test
    public void lightningBoundListGivesOneLimitPerDevice() {
        TyDeviceActiveBuilder b = new TyDeviceActiveBuilder().setHomeId(ActivatorHost.start()).setTimeOut(120);
        SearchDeviceInfoBean curtain = new SearchDeviceInfoBean("sim_wifi_curtain_01", "窗帘", null);
        SearchDeviceInfoBean sofa = new SearchDeviceInfoBean("sim_wifi_sofa_01", "沙发", null);
        // Both devices bind on the first run, giving two successes.
        start(TyDeviceActiveModeEnum.LIGHTNING, b.setLightningSearchBeans(Arrays.asList(curtain, sofa)));
        assertEquals(2, successes.size());
        // both bound now: the cloud answers 1007 with a list naming the curtain twice
        start(TyDeviceActiveModeEnum.LIGHTNING, b.setLightningSearchBeans(Arrays.asList(curtain, sofa, curtain)));
        // The request has three entries but only two distinct devices, so the repeated curtain
        // adds no third limit, and the curtain's limit comes first.
        assertEquals(2, limits.size());
        assertEquals("sim_wifi_curtain_01", limits.get(0).getId());
        assertEquals(TyDeviceActiveModeEnum.LIGHTNING, limits.get(1).getMode());
        assertTrue(errors.isEmpty());
    }
}
