/*
 * Runs a BLE plus Wi-Fi pairing screen for one device UUID by swapping fragments in the view and
 * listening on the SDK event bus. On creation it shows either a Wi-Fi chooser or, when no Wi-Fi is
 * needed, the progress fragment directly, then registers for events. A Wi-Fi chosen event passes
 * the SSID, password and token to a new progress fragment. A later result event for the same UUID
 * goes to the view, and a success may also save the Wi-Fi password.
 */
package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.auto.ui.auto.fragment.ScanConfigWifiChooseFragment
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.eventbus.event.BleWifiConfigProcessEvent
import com.tuya.smart.activator.ui.kit.eventbus.event.ConfigProcessEventModel
import com.tuya.smart.activator.ui.kit.eventbus.event.DevConfigChangeFragmentEvent
import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSwitchFragmentEventModel
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil

class SearchBleWifiConfigPresenter(
    val mView: Contract.View,
    private val mUUID: String,
    private val mIsNeedWifi: Boolean,
    val isSupportPlugPlay: Boolean,
    val scanConfigBeanJson: String?,
) : BasePresenter(), DevConfigChangeFragmentEvent, BleWifiConfigProcessEvent {

    /**
     * Only a Wi-Fi chosen event fills these, and only a success result reads them; if no such
     * event arrived they stay empty and no password is saved.
     */
    private var mSSID: String = ""
    private var mPASS: String = ""

    init {
        if (mIsNeedWifi) {
            val argument = Bundle()
            // The chooser is told 5G is supported only when the device flag equals SUPPORT_5G: a
            // flag of 1 gives true, and any other value gives false.
            argument.putBoolean(
                "is_support_5g_wifi",
                TuyaHomeSdk.getBleManager().getConfigDeviceFlag(mUUID) == SUPPORT_5G
            )

            val wifiChooseFragment = ScanConfigWifiChooseFragment().apply {
                arguments = argument
            }
            mView.replaceFragment(wifiChooseFragment)
        } else {
            // Without Wi-Fi, the progress fragment starts with only the UUID and the false flag,
            // with no SSID, password or token.
            val argument = Bundle()
            argument.putString("key_uuid", mUUID)
            argument.putBoolean("is_need_wifi", mIsNeedWifi)

            val wifiProgressFragment = SearchBleWifiConfigProgressFragment().apply {
                arguments = argument
            }
            mView.replaceFragment(wifiProgressFragment)
        }

        // This registration lets both event handlers below run, and onDestroy must undo it.
        TuyaSdk.getEventBus().register(this)
    }

    override fun onEventMainThread(model: DevConfigSwitchFragmentEventModel) {
        // Other switch statuses are ignored, and a null bundle does nothing.
        if (model.switchStatus == ScanConfigWifiChooseFragment.WIFI_CHOSEN) {
            // 从 wifi 选择页面跳过来的事件
            val bundle = model.bundle
            bundle?.apply {
                mSSID = getString("extra_key_ssid") ?: ""
                mPASS = getString("extra_key_pwd") ?: ""

                // This return leaves onEventMainThread entirely, so an empty SSID on a device
                // without plug and play closes the page instead of pairing.
                if (TextUtils.isEmpty(mSSID) && !isSupportPlugPlay) { //不是虚拟WiFi，不进行配网
                    mView.finishPage()
                    return
                }

                val token = getString("extra_key_token")
                val argument = Bundle()
                argument.putString("ScanConfigBean", scanConfigBeanJson)
                argument.putString("INTENT_CONFIG_DEV_SSID", mSSID)
                argument.putString("INTENT_CONFIG_DEV_PASSWORD", mPASS)
                argument.putString("INTENT_CONFIG_DEV_TOKEN", token)
                argument.putString("key_uuid", mUUID)
                argument.putBoolean("is_need_wifi", mIsNeedWifi)

                val wifiProgressFragment = SearchBleWifiConfigProgressFragment().apply {
                    arguments = argument
                }
                mView.replaceFragment(wifiProgressFragment)//推进去的流程
            }
        }
    }

    override fun onEvent(model: ConfigProcessEventModel) {
        //配网结果回调
        if (mUUID == model.uuid) {
            model.run {
                if (configStatus == ConfigProcessEventModel.CONFIG_STATUS.SUCCESS) {
                    //更新smartlink的配网信息
                    updateWifiInfo(scanConfigBean, deviceBean)
                    mView.onConfigResult(true, devId, deviceName, mUUID)
                } else {
                    mView.onConfigResult(false, devId, deviceName, mUUID, errorBean)
                }
            }
        }
    }

    // 配网成功后保存该 SSID 的 WiFi 密码
    private fun updateWifiInfo(scanConfigBean: DeviceScanConfigBean?, deviceBean: DeviceBean?) {
        // Nothing is saved when either bean is null, when no SSID was chosen, or when the device
        // supports plug and play and its wifiEnableState is not zero.
        if (scanConfigBean == null || deviceBean == null) {
            return
        }
        if (TextUtils.isEmpty(mSSID)) {
            return
        }
        if (scanConfigBean.isSupportPlugPlay && deviceBean.wifiEnableState != 0) {
            return
        }

        if (!TextUtils.isEmpty(mPASS) && !TextUtils.isEmpty(mSSID)) {
            L.e("autoscan", "PreferencesGlobalUtil set TY_WIFI_PASSWD")
            // The key is the prefix joined directly to the SSID, so SSID Home is stored under
            // TY_WIFI_PASSWDHome.
            PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + mSSID, mPASS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    companion object {
        const val EXTRA_CONFIG_TYPE = "config_type"
        const val SUPPORT_5G = 1
    }
}
