package com.tuya.smart.activator.activation.ui.data.respository

import com.tuya.smart.activator.activation.ui.utils.DeviceOnlineCheck
import com.tuya.smart.android.ble.builder.BleConnectBuilder
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.interior.device.bean.CommunicationEnum
import com.tuya.smart.sdk.api.IMultiModeActivator
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

/**
 * Pairs a BLE connection step with multi-mode Wi-Fi activation. It holds at most one pending
 * online check and the latest activator, and stopActivator reaches both.
 */
class ActivatorRepository {
    companion object {
        //超时时间 ms
        private const val TIMEOUT = 15000L
    }

    private var deviceOnlineCheck: DeviceOnlineCheck? = null

    private var multiModeActivator: IMultiModeActivator? = null

    fun isDeviceOnline(deviceBean: DeviceBean): Boolean {
        // Only the BLE channel is checked here, not any other communication type.
        return deviceBean.getCommunicationOnline(CommunicationEnum.BLE)
    }

    /**
     * 开始激活
     * @param deviceBean DeviceBean?
     * @param ssid String
     * @param pwd String
     * @param timeout Long
     * @param successCallback Function1<[@kotlin.ParameterName] DeviceBean, Unit>
     * @param failCallback Function2<[@kotlin.ParameterName] Int, [@kotlin.ParameterName] String, Unit>
     */
    fun startActivator(
        deviceBean: DeviceBean?,
        ssid: String,
        pwd: String,
        timeout: Long,
        successCallback: (DeviceBean) -> Unit,
        failCallback: (Int, String) -> Unit
    ) {
        // A null bean is reported through failCallback with -1 instead of throwing.
        if (deviceBean == null) {
            failCallback.invoke(-1, "DeviceBean is Null")
            return
        }
        if (isDeviceOnline(deviceBean)) {
            //设备已在线,直接开始激活
            realStartActivator(deviceBean, ssid, pwd, timeout, successCallback, failCallback)
        } else {
            //设备不在线,先连接,再开始激活
            val devId = deviceBean.devId

            // The device is offline, so a BLE connection is requested first, and then the online
            // state is watched for up to TIMEOUT (15000 ms). The caller's timeout applies only to
            // the activation step after that.
            connectBleDevice(devId)
            deviceOnlineCheck = DeviceOnlineCheck()

            deviceOnlineCheck?.checkoutOnline(TIMEOUT, deviceBean, object : DeviceOnlineCheck.OnlineCheckCallback {
                override fun onResult(isOnline: Boolean) {
                    if (isOnline) {
                        realStartActivator(deviceBean, ssid, pwd, timeout, successCallback, failCallback)
                    } else {
                        // This uses the same -1 code as a null bean, so only the message tells the
                        // two cases apart.
                        failCallback.invoke(-1, "DeviceBean is offline timeout")
                    }
                }
            })
        }
    }

    /**
     * 连接蓝牙
     * @param devId String
     */
    private fun connectBleDevice(devId: String) {
        val bleConnectBuilders = mutableListOf<BleConnectBuilder>()
        val builder = BleConnectBuilder()
        builder.setDevId(devId)
        // 15000L fits in an Int, so toInt() keeps the value. The scan and the online wait share
        // the same 15 s.
        builder.setScanTimeout(TIMEOUT.toInt())
        bleConnectBuilders.add(builder)
        TuyaHomeSdk.getBleManager().connectBleDevice(bleConnectBuilders)
    }

    /**
     * 手动断开蓝牙
     * @param devId String
     */
    private fun disconnectBleDevice(devId: String) {
        val bleConnectBuilders = mutableListOf<BleConnectBuilder>()
        val builder = BleConnectBuilder()
        builder.setDevId(devId)
        bleConnectBuilders.add(builder)
        TuyaHomeSdk.getBleManager().disconnectBleDevice(bleConnectBuilders)
    }

    /**
     * 开始激活
     * @param deviceBean DeviceBean
     * @param ssid String
     * @param pwd String
     * @param timeout Long
     * @param successCallback Function1<[@kotlin.ParameterName] DeviceBean, Unit>
     * @param failCallback Function2<[@kotlin.ParameterName] Int, [@kotlin.ParameterName] String, Unit>
     */
    private fun realStartActivator(
        deviceBean: DeviceBean,
        ssid: String,
        pwd: String,
        timeout: Long,
        successCallback: (DeviceBean) -> Unit,
        failCallback: (Int, String) -> Unit
    ) {
        val activatorBean = MultiModeActivatorBean()
        activatorBean.devId = deviceBean.devId
        activatorBean.ssid = ssid
        activatorBean.pwd = pwd
        activatorBean.timeout = timeout
        // A new activator is made on every call and the latest one is kept so stopActivator can
        // stop an activation that has already started.
        val multiModeActivator = TuyaHomeSdk.getActivator().newMultiModeActivator()
        this.multiModeActivator = multiModeActivator
        multiModeActivator.startWifiEnable(activatorBean, object : IMultiModeActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean) {
                successCallback.invoke(deviceBean)
            }

            override fun onFailure(code: Int, msg: String, handle: Any?) {
                failCallback.invoke(code, msg)
            }

        })
    }

    fun stopActivator(deviceBean: DeviceBean) {
        deviceOnlineCheck?.destroy()
        multiModeActivator?.stopActivator(deviceBean.devId)
        multiModeActivator = null
        disconnectBleDevice(deviceBean.devId)
    }
}
