/*
 * Drives SearchConfigModel with a recording handler. Each model message is stored in messages as
 * "what: obj" and its payload in results, in the order they arrive. One test joins a device by EZ
 * and then binds it to the home in a separate step. The other pairs a gateway and then searches
 * for its sub-device.
 */
package com.tuya.smart.activator.auto;

import com.tuya.smart.activator.ActivatorHost;
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchConfigModelTest {
    private final List<String> messages = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private SearchConfigModel model() {
        SearchConfigModel model = new SearchConfigModel(RuntimeEnvironment.getApplication(),
                ActivatorHost.recordingHandler(messages, results), null);
        // No third constructor argument is given; resetWifiToken runs before any config start, and
        // the EZ test then expects a token on the found device.
        model.resetWifiToken();
        return model;
    }

    @Test
    public void ezDeviceJoinsThenIsBoundOnRequest() {
        long homeId = ActivatorHost.start();
        SearchConfigModel model = model();
        model.startConfigEZDevice("HomeWiFi", "wifi-pass");
        // Index 0 of both lists is the EZ answer, because it is the first thing the handler
        // records.
        ActivatorHost.idle();
        DeviceScanConfigBean found = (DeviceScanConfigBean) results.get(0);
        assertTrue(messages.get(0).startsWith(SearchConfigModel.CONFIG_EZ_SUCCESS + ": "));
        // The model marks this find with type 1, and the gateway sub-device below with type 8.
        assertEquals(1, found.getDeviceType());
        assertNotNull(found.getToken());
        String devId = found.getDeviceBean().getDevId();
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(devId));  // joined, not bound

        // Binding is a separate request; only after it does the SDK data hold the device, under
        // the home that start created.
        model.bindNewConfigDevice(devId);
        ActivatorHost.idle();
        assertTrue(messages.get(1).startsWith(SearchConfigModel.BIND_NEW_DEVICE_SUCCESS + ": "));
        assertEquals(homeId, TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getHomeId());
    }

    @Test
    public void gatewaySubDeviceComesAsASubDevice() {
        String gwId = ActivatorHost.pairGateway(ActivatorHost.start());
        SearchConfigModel model = model();
        model.startConfigGWSubDevice(gwId);
        ActivatorHost.idle();
        assertTrue(messages.get(0).startsWith(SearchConfigModel.CONFIG_GW_SUB_DEVICE_SUCCESS + ": "));
        DeviceBean sub = ((DeviceScanConfigBean) results.get(0)).getDeviceBean();
        assertEquals(8, ((DeviceScanConfigBean) results.get(0)).getDeviceType());
        assertEquals(gwId, TuyaHomeSdk.getDataInstance().getDeviceBean(sub.getDevId()).getParentId());
        // Only the single gateway paired above is listed.
        assertEquals(1, model.getAllGateWays().size());
    }
}
