/*
 * Runs ActivatorViewModel over a batch of devices already paired over Bluetooth and checks how
 * each one gets Wi-Fi in turn. pairAndActivate creates the home, pairs each id and wraps the fresh
 * device beans. It then subscribes to both LiveData outputs and runs the main looper long enough
 * for the batch to finish. The tests then read the collected results, the error codes and each
 * device's current Wi-Fi state.
 */
package com.tuya.smart.activator.activation;

import com.tuya.smart.activator.ActivatorHost;
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorBean;
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorStateEnum;
import com.tuya.smart.activator.activation.ui.data.respository.ActivatorRepository;
import com.tuya.smart.activator.activation.ui.state.ActivatorViewModel;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ActivatorViewModelTest {
    /**
     * One entry per device result: successes arrive as null in these tests, and a failure arrives
     * as its error code string.
     */
    private final List<String> results = new ArrayList<>();
    private final List<Integer> networkErrors = new ArrayList<>();

    private List<ActivatorBean> pairAndActivate(String... uuids) {
        long homeId = ActivatorHost.start();
        List<ActivatorBean> list = new ArrayList<>();
        for (String uuid : uuids) {
            String devId = ActivatorHost.pairOverBle(uuid, homeId).getDevId();
            if (uuid.equals(ActivatorHost.LIGHT)) {  // its Bluetooth link is down: connect, then wait for it
                TuyaHomeSdk.getBleManager().disconnectBleDevice(Collections.singletonList(new BleConnectBuilder().setDevId(devId)));
            }
            // The bean is read back from the SDK data after pairing, so it carries the paired
            // device's current state.
            list.add(new ActivatorBean(TuyaHomeSdk.getDataInstance().getDeviceBean(devId)));
        }
        ActivatorViewModel vm = new ActivatorViewModel(new ActivatorRepository());
        // Observers are attached before startActivator, so no early emission is missed.
        vm.getActivatorResult().observeForever(results::add);
        vm.getDeviceNetWorkError().observeForever(networkErrors::add);
        vm.startActivator("HomeWiFi", "wifi-pass", list);
        // Twenty seconds of looper time lets delayed steps run, such as the light's link coming
        // back up and any timeouts.
        ActivatorHost.idleFor(20_000);
        return list;
    }

    private static int wifiState(ActivatorBean b) {
        // Reads the SDK's current bean rather than the ActivatorBean's copy; in these tests 0 is
        // the value after a successful activation and 1 the value before.
        return TuyaHomeSdk.getDataInstance().getDeviceBean(b.getDeviceBean().getDevId()).getWifiEnableState();
    }

    @Test
    public void eachDeviceGetsWifiInTurn() {
        List<ActivatorBean> list = pairAndActivate(ActivatorHost.PLUG_1, ActivatorHost.LIGHT);
        assertEquals(Arrays.asList(null, null), results);
        for (ActivatorBean b : list) {
            assertEquals(ActivatorStateEnum.COMPLETE, b.getActivatorState());
            assertEquals(0, wifiState(b));
        }
    }

    @Test
    public void networkTypeNotSupportedStopsTheBatch() {
        List<ActivatorBean> list = pairAndActivate(ActivatorHost.SENSOR, ActivatorHost.PLUG_2);
        // The sensor fails first with 207018, reported once on each output; the plug after it is
        // never started, so its state stays null.
        assertEquals(Collections.singletonList("207018"), results);
        assertEquals(Collections.singletonList(207018), networkErrors);
        assertEquals(ActivatorStateEnum.FAIL, list.get(0).getActivatorState());
        assertNull(list.get(1).getActivatorState());
        assertEquals(1, wifiState(list.get(1)));  // still on Bluetooth only
    }
}
