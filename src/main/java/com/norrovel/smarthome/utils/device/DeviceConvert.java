package com.norrovel.smarthome.utils.device;

import android.text.TextUtils;

import com.norrovel.smarthome.activity.device.ctrl.CurtainActivity;
import com.norrovel.smarthome.activity.device.ctrl.FourSceneSwitchActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchOneActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchThreeActivity;
import com.norrovel.smarthome.activity.device.ctrl.MultiSwitchTwoActivity;
import com.norrovel.smarthome.activity.device.ctrl.SofaActivity;
import com.norrovel.smarthome.activity.device.ctrl.VoiceControlActivity;
import com.norrovel.smarthome.activity.device.set.DeviceSettingActivity;
import com.norrovel.smarthome.activity.device.set.ZigbeeDeviceSetActivity;
import com.norrovel.smarthome.activity.scene.device.SceneCurtainActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchOneActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchThreeActivity;
import com.norrovel.smarthome.activity.scene.device.SceneMultiSwitchTwoActivity;
import com.norrovel.smarthome.activity.scene.device.SceneSofaActivity;
import com.norrovel.smarthome.constant.DeviceConstant;

/**
 * Which screen serves a device, by its product id (see DeviceConstant).
 */
public class DeviceConvert {

    /**
     * The screen that sets a device's action in a scene (started for a result; it saves the task
     * in CacherManager), as ManualScenePresenter.getTargetClass maps it; a product that has none
     * (voice panel, scene switch, gateway) gets the screen its tile opens.
     */
    public static Class<?> getDeviceActivity(String productId) {
        if (TextUtils.isEmpty(productId)) return getDeviceCtrlActivity(productId);
        switch (productId) {
            case DeviceConstant.TYPE_SWITCH_ONE:
                return SceneMultiSwitchOneActivity.class;
            case DeviceConstant.TYPE_SWITCH_TWO:
                return SceneMultiSwitchTwoActivity.class;
            case DeviceConstant.TYPE_SWITCH_THREE:
                return SceneMultiSwitchThreeActivity.class;
            case DeviceConstant.TYPE_CURTAIN:
                return SceneCurtainActivity.class;
            case DeviceConstant.TYPE_SOFA:
                return SceneSofaActivity.class;
            default:
                return getDeviceCtrlActivity(productId);
        }
    }

    /**
     * The control screen of a device. A gateway, and a product without a control screen of its
     * own, gets its settings screen (gateways have their own).
     */
    public static Class<?> getDeviceCtrlActivity(String productId) {
        if (TextUtils.isEmpty(productId)) return DeviceSettingActivity.class;
        switch (productId) {
            case DeviceConstant.TYPE_SWITCH_ONE:
                return MultiSwitchOneActivity.class;
            case DeviceConstant.TYPE_SWITCH_TWO:
                return MultiSwitchTwoActivity.class;
            case DeviceConstant.TYPE_SWITCH_THREE:
                return MultiSwitchThreeActivity.class;
            case DeviceConstant.TYPE_CURTAIN:
                return CurtainActivity.class;
            case DeviceConstant.TYPE_SOFA:
                return SofaActivity.class;
            case DeviceConstant.TYPE_SCENE_SWITCH_FOUR:
                return FourSceneSwitchActivity.class;
            case DeviceConstant.TYPE_VOICE_CONTROL:
                return VoiceControlActivity.class;
            case DeviceConstant.TYPE_GATEWAY_ZIGBEE_LINE:
            case DeviceConstant.TYPE_GATEWAY_ZIGBEE_LINE_001:
                return ZigbeeDeviceSetActivity.class;
            default:
                return DeviceSettingActivity.class;
        }
    }
}
