// Stand-in for the vendor home SDK's entry point; every API answers from the stand-in cloud.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.api.ActivatorApi;
import com.tuya.smart.home.sdk.api.BleManagerApi;
import com.tuya.smart.home.sdk.api.DataApi;
import com.tuya.smart.home.sdk.api.DeviceActivatorApi;
import com.tuya.smart.home.sdk.api.DeviceApi;
import com.tuya.smart.home.sdk.api.HomeApi;
import com.tuya.smart.home.sdk.api.HomeManagerApi;
import com.tuya.smart.home.sdk.api.MemberApi;
import com.tuya.smart.home.sdk.api.RequestApi;
import com.tuya.smart.home.sdk.api.RoomApi;
import com.tuya.smart.home.sdk.api.SceneApi;
import com.tuya.smart.home.sdk.api.SceneManagerApi;
import com.tuya.smart.home.sdk.api.UserApi;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.io.File;

public class TuyaHomeSdk {
    /** Loads the cloud's state from the app's private storage (or starts it empty). */
    public static void init(Application app) {
        // Reads a local JSON file in place of the vendor SDK's startup, which takes the app key
        // and secret from the manifest and connects to the vendor cloud; every API below answers
        // from this local state.
        StandInCloud.init(new File(app.getFilesDir(), "standin-cloud.json"));
    }

    public static UserApi getUserInstance() {
        return new UserApi();
    }

    public static HomeManagerApi getHomeManagerInstance() {
        return new HomeManagerApi();
    }

    public static HomeApi newHomeInstance(long homeId) {
        return new HomeApi(homeId);
    }

    public static RoomApi newRoomInstance(long roomId) {
        return new RoomApi(roomId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceApi(devId);
    }

    public static DataApi getDataInstance() {
        return new DataApi();
    }

    public static MemberApi getMemberInstance() {
        return new MemberApi();
    }

    public static SceneManagerApi getSceneManagerInstance() {
        return new SceneManagerApi();
    }

    public static SceneApi newSceneInstance(String sceneId) {
        return new SceneApi(sceneId);
    }

    public static ActivatorApi getActivatorInstance() {
        return new ActivatorApi();
    }

    /** Multi-mode (Bluetooth + Wi-Fi) and Bluetooth-only pairing. */
    public static DeviceActivatorApi getActivator() {
        return new DeviceActivatorApi();
    }

    public static BleManagerApi getBleManager() {
        return new BleManagerApi();
    }

    public static RequestApi getRequestInstance() {
        return new RequestApi();
    }
}
