/*
 * Exercises the device-activation modules under Robolectric, with ActivatorHost supplying the app
 * shell's part and idling the main looper. Each test starts with ActivatorHost.start, whose
 * returned home id feeds the later calls. It then drives a view model, model or use case and
 * prints what its observers, handler or listeners receive. Answers are read only after idle or
 * idleFor has run. The models report through a handler from recordingHandler into messages and
 * results lists, which the tests read back by position.
 */
package com.tuya.smart.activator;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.activator.activation.ui.data.bean.ActivatorBean;
import com.tuya.smart.activator.activation.ui.data.respository.ActivatorRepository;
import com.tuya.smart.activator.activation.ui.state.ActivatorViewModel;
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.core.usecase.ActiveUseCaseFactory;
import com.tuya.smart.activator.core.usecase.BaseActiveUseCase;
import com.tuya.smart.activator.device.list.contract.model.NDeviceTypeModel;
import com.tuya.smart.activator.guide.api.TyGuideDeviceService;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.ui.body.ui.activity.ActivatorPageActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity;
import com.tuya.smart.activator.ui.body.util.KeepInstanceState;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.tuya.smart.activator.ActivatorHost.ble;
import static com.tuya.smart.activator.ActivatorHost.idle;
import static com.tuya.smart.activator.ActivatorHost.idleFor;

/**
 * The activator modules with the app shell's part only (ActivatorHost: a user, a current home, devices paired
 * with the home SDK); everything runs against the stand-in cloud's simulated devices.
 * Run: mvn -B test -Dtest=ActivatorExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ActivatorExample {

    /** Batch Wi-Fi set-up of devices paired over Bluetooth; the Bluetooth-only sensor (207018) stops the batch. */
    @Test
    public void activateListThroughViewModel() {
        long homeId = ActivatorHost.start();
        List<String> devIds = new ArrayList<>();
        // The pairing order fixes devIds, so index 1 is the light, which the next statement
        // disconnects.
        for (String uuid : Arrays.asList(ActivatorHost.PLUG_1, ActivatorHost.LIGHT, ActivatorHost.SENSOR, ActivatorHost.PLUG_2)) {
            devIds.add(ActivatorHost.pairOverBle(uuid, homeId).getDevId());
        }
        // the light's Bluetooth link is down: the repository connects and waits for it
        TuyaHomeSdk.getBleManager().disconnectBleDevice(Collections.singletonList(new BleConnectBuilder().setDevId(devIds.get(1))));
        List<ActivatorBean> list = new ArrayList<>();
        // Each ActivatorBean wraps the device bean as the data instance holds it after pairing.
        for (String devId : devIds) list.add(new ActivatorBean(TuyaHomeSdk.getDataInstance().getDeviceBean(devId)));

        ActivatorViewModel vm = new ActivatorViewModel(new ActivatorRepository());
        // observeForever needs no lifecycle owner, so each LiveData value prints as soon as it is
        // set; the observers are never removed in this test.
        vm.getActivatorList().observeForever(t -> System.out.println("activatorList: " + t.getFirst() + " " + t.getThird()));
        vm.getActivatorResult().observeForever(r -> System.out.println("activatorResult: " + (r == null ? "null (success)" : r)));
        vm.getDeviceNetWorkError().observeForever(c -> System.out.println("deviceNetWorkError: " + c));
        vm.getBleStateChange().observeForever(off -> System.out.println("bleStateChange: turned off = " + off));
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the Bluetooth-off broadcast below is sent, and unregistered only after
        // that broadcast has been handled.
        vm.registerBlueReceiver(app);

        // The list is posted first, then activation starts on the same list with the same Wi-Fi
        // credentials.
        vm.postActivatorList("HomeWiFi", "wifi-pass", list);
        vm.startActivator("HomeWiFi", "wifi-pass", list);
        // The batch runs during this wait; the Bluetooth-off broadcast is sent only after it.
        idleFor(20_000);
        // A STATE_CHANGED broadcast carrying STATE_OFF, the change the bleStateChange observer
        // above prints.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        vm.unRegisterReceiver(app);
        // The beans are printed after activation, then each device is read again from the data
        // instance to show its Wi-Fi enable state.
        System.out.println("states: " + list);
        for (ActivatorBean b : list) {
            DeviceBean d = TuyaHomeSdk.getDataInstance().getDeviceBean(b.getDeviceBean().getDevId());
            System.out.println("  " + d.getDevId() + " wifiEnableState=" + d.getWifiEnableState());
        }
    }

    /** SearchConfigModel: EZ pairing (joins, then bound on request) and a gateway's Zigbee sub-device. */
    @Test
    public void searchConfigModelEzAndGatewaySubDevice() {
        long homeId = ActivatorHost.start();
        List<String> messages = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        SearchConfigModel model = new SearchConfigModel(RuntimeEnvironment.getApplication(),
                ActivatorHost.recordingHandler(messages, results), null);
        model.resetWifiToken();  // the token is shared by every model; start from none

        model.startConfigEZDevice("HomeWiFi", "wifi-pass");
        idle();
        // The first result is taken as the device EZ pairing found, and its id is then bound on
        // request.
        DeviceScanConfigBean found = (DeviceScanConfigBean) results.get(0);
        model.bindNewConfigDevice(found.getDeviceBean().getDevId());
        idle();

        // The LAN scan runs first; the gateway is then paired through the host, and its Zigbee
        // sub-device is configured by the gateway's id.
        model.startScanLocalDevice();
        idle();
        String gwId = ActivatorHost.pairGateway(homeId);  // the app pairs the gateway the LAN search found
        model.startConfigGWSubDevice(gwId);
        idle();
        model.onDestroy();
        // Messages are printed only after onDestroy, so everything the model reported is in the
        // list.
        for (String m : messages) System.out.println(m);
        System.out.println("gateways: " + model.getAllGateWays());
        // The home's device count after both pairings.
        System.out.println("home devices: " + TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId).size());
    }

    /** Each activation use case, started twice: the device is paired, then it is "already bound". */
    @Test
    public void activationUseCases() {
        long homeId = ActivatorHost.start();
        // The gateway is paired first because the ZIGBEE_SUB run needs its id.
        String gwId = ActivatorHost.pairGateway(homeId);
        List<SearchDeviceInfoBean> lightning = new ArrayList<>();
        // The lightning search collects what it finds into the list, which the LIGHTNING run reads
        // after the idle.
        TyDeviceActivator.newTyLightningSearchManager().startSearch(new ArrayList<>(), 120, 120, lightning::add);
        idle();

        // Bluetooth-based modes start from ble(device, home) and add what their mode needs: Wi-Fi
        // credentials, a timeout or a gateway id.
        run(TyDeviceActiveModeEnum.BLE_WIFI, ble(ActivatorHost.PLUG_1, homeId).setSsid("HomeWiFi").setPassword("wifi-pass"));
        run(TyDeviceActiveModeEnum.MULT_BLE, ble(ActivatorHost.PLUG_2, homeId));
        run(TyDeviceActiveModeEnum.SINGLE_BLE, ble(ActivatorHost.SENSOR, homeId).setTimeOut(60));
        run(TyDeviceActiveModeEnum.ZIGBEE_SUB, ble(ActivatorHost.ZIGBEE_BULB, homeId).setGwId(gwId));
        // The LIGHTNING and NB builders are made directly with the home id instead of through ble.
        run(TyDeviceActiveModeEnum.LIGHTNING, new TyDeviceActiveBuilder().setHomeId(homeId).setTimeOut(120)
                .setLightningSearchBeans(lightning));
        run(TyDeviceActiveModeEnum.NB, new TyDeviceActiveBuilder().setHomeId(homeId).setUuid(ActivatorHost.NB_SMOKE_ALARM));
    }

    private static void run(TyDeviceActiveModeEnum mode, TyDeviceActiveBuilder builder) {
        // The same builder runs twice, so the second attempt reports on a device the first attempt
        // already paired.
        for (int attempt = 1; attempt <= 2; attempt++) {
            String tag = mode + " #" + attempt + ": ";
            // Before each attempt the token is cleared and a new listener is set, tagged with the
            // mode and attempt number.
            builder.setToken(null).setListener(new ITyDeviceActiveListener() {
                @Override
                public void onFind(String devId) {
                }

                @Override
                public void onBind(String devId) {
                }

                @Override
                public void onActiveSuccess(DeviceBean deviceBean) {
                    System.out.println(tag + "success " + deviceBean);
                }

                @Override
                public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                    System.out.println(tag + "error " + errorBean);
                }

                @Override
                public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                    System.out.println(tag + "limited " + limitBean);
                }
            });
            // Each attempt gets a fresh use case from the factory, stopped after the idle so one
            // run does not continue into the next.
            BaseActiveUseCase useCase = ActiveUseCaseFactory.create(mode);
            useCase.start(builder);
            idle();
            useCase.stop();
        }
    }

    /** The category levels of the simulated devices in range, as handler messages. */
    @Test
    public void categoryLevels() {
        // Only the host set-up is needed here; its home id is not used.
        ActivatorHost.start();
        // the shell registers the guide module's service
        MicroServiceManager.getInstance().registerService(TyGuideDeviceService.class.getName(), new TyGuideDeviceService());
        List<String> messages = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        NDeviceTypeModel model = new NDeviceTypeModel(RuntimeEnvironment.getApplication(),
                ActivatorHost.recordingHandler(messages, results));
        model.requestCategoryLevel1Data();
        idle();
        // The level-2 request for "zigbee" with 1; results.get(1) below treats the second result
        // as this answer, the first being the level-1 one.
        model.requestCategoryLevel2Data("zigbee", 1);
        idle();
        @SuppressWarnings("unchecked")
        CategoryLevelThirdBean product = ((List<CategoryLevelTwoBean>) results.get(1)).get(0).getItems().get(0);
        model.requestCategoryLevel3DataDetail(product, product.getBizType(), product.getBizValue());
        model.requestCategoryLevel2Data("camera", 1);
        model.judgeConfigGuideSecond();
        // The level-3 detail, the camera level-2 request and judgeConfigGuideSecond are all
        // answered in this one idle.
        idle();
        for (String m : messages) System.out.println(m);
        System.out.println("cable gateway (cache): " + model.getCacheCableGatewayBean());
        // After the memory cache is cleared, the memory and disk lookups for the same key are
        // printed side by side.
        model.cleanMemoryCache();
        System.out.println("level 2 after cleanMemoryCache: memory " + model.getMemoryCacheCategoryLevel2Data("zigbee", 1)
                + ", disk " + model.getCacheCategoryLevel2Data("zigbee", 1));
    }

    /** KeepInstanceState: saved by hand, and restored by a pairing page of the module after re-creation. */
    @Test
    public void saveAndRestoreState() {
        // The target category is filled by hand: display name, link modes, biz type and biz value.
        CategoryLevelThirdBean target = new CategoryLevelThirdBean();
        target.setDisplay("Zigbee灯泡");
        target.setLinkModes("3");
        target.setBizType(1);
        target.setBizValue("simzbblebulb0001");
        Bundle bundle = new Bundle();
        // The return value of saveInstanceState and the string it stored under "target" are
        // printed together.
        System.out.println("saveInstanceState: " + KeepInstanceState.INSTANCE.saveInstanceState(bundle, "target", target)
                + " " + bundle.getString("target"));

        // The page is built with the target and gateway set in the shared ActivatorContext and
        // link mode 3 in its intent.
        ActivatorContext.setTargetActivatorCategory(target);
        ActivatorContext.setCurrentGatewayId("sim_gw_01");
        Intent intent = new Intent().putExtra(ActivatorPageActivity.EXTRA_LINK_MODE, 3);
        ActivityController<DeviceResetActivity> page = Robolectric.buildActivity(DeviceResetActivity.class, intent).setup();
        Bundle saved = new Bundle();
        // The page saves into its own bundle and is then taken through pause, stop and destroy.
        page.saveInstanceState(saved).pause().stop().destroy();
        // activator_target and activator_gateway are the keys this test reads the page's saved
        // state from.
        System.out.println("saved by the page: " + saved.getString("activator_target") + " " + saved.getString("activator_gateway"));

        ActivatorContext.setTargetActivatorCategory(null);  // the process is gone; the page comes back
        ActivatorContext.setCurrentGatewayId(null);
        // setup(saved) hands the saved bundle to onCreate, so restoring happens with
        // ActivatorContext emptied.
        DeviceResetActivity again = Robolectric.buildActivity(DeviceResetActivity.class, intent).setup(saved).get();
        System.out.println("restored: " + ActivatorContext.getTargetActivatorCategory() + " gateway "
                + ActivatorContext.getCurrentGatewayId());
        // The first child of the content view is read as a TextView to show the page's top text.
        System.out.println("page: " + ((TextView) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }
}
