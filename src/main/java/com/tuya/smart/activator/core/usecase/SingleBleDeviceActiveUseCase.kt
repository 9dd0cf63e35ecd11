/*
 * Activates a single Bluetooth device in SINGLE_BLE mode through the home SDK's BLE activator.
 * start() checks the uuid, then copies the home id, the scan data and the builder's timeout into a
 * BleActivatorBean and starts the activator. Its callbacks report through the builder's listener
 * as a success, a limited bind or an error. The uuid saved by start() is what stop() later uses to
 * cancel the run.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum.SINGLE_BLE
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IBleActivatorListener
import com.tuya.smart.sdk.bean.BleActivatorBean
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * @description 单bt配网
 *
 */
internal class SingleBleDeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * Stays null until start() runs. stop() skips the stop call while it is null or empty.
     */
    private var currentBleUuid: String? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        // This is stored before validation, so an empty uuid also leaves stop() with nothing to
        // stop.
        currentBleUuid = builder.uuid
        if (TextUtils.isEmpty(currentBleUuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    SINGLE_BLE
                )
            )
            return
        }

        val scanDeviceBean = builder.scanDeviceBean
        val bleActivatorBean = BleActivatorBean()
        bleActivatorBean.homeId = builder.homeId
        bleActivatorBean.address = scanDeviceBean.address
        bleActivatorBean.deviceType = scanDeviceBean.deviceType
        bleActivatorBean.productId = scanDeviceBean.productId
        // Example for the share test below: flag 6 (binary 110) gives 6 shr 2 = 1, and 1 and 1 =
        // 1, so the device is shared. Flag 3 (binary 011) gives 0, so it is not shared.
        bleActivatorBean.uuid = scanDeviceBean.uuid
        // bit 2 of the scan flag marks a shared device
        bleActivatorBean.isShare =
            (scanDeviceBean.flag shr 2 and 1) == 1
        // Unlike the multi-mode path, the timeout comes from the builder instead of a fixed value.
        bleActivatorBean.timeout = builder.timeOut
        TuyaHomeSdk.getActivator().newBleActivator()
            .startActivator(bleActivatorBean, object : IBleActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    // A null device is dropped without calling the listener, so neither a success
                    // nor an error is reported for it.
                    if (null == deviceBean) {
                        return
                    }
                    L.d(TAG, "onSuccess: $deviceBean")
                    builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    L.d(TAG, "onFailure: code = $code  msg = $msg")
                    var configErrorBean: ConfigErrorBean? = null
                    if (handle is ConfigErrorBean) {
                        configErrorBean = handle
                    }
                    // Only a ConfigErrorBean handle whose code is DEVICE_ALREADY_BIND or
                    // GUEST_NOT_SUPPORT_STRONG_BIND leads to onActiveLimited. Any other handle or
                    // code is reported as a plain error.
                    if (configErrorBean != null
                        && (TextUtils.equals(configErrorBean.errorCode, "DEVICE_ALREADY_BIND")
                                ||
                                TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
                    ) {
                        // The limit bean carries the server's device id, name and icon for the
                        // bound device, with the uuid taken from the builder and the mode set to
                        // SINGLE_BLE.
                        val limitBean = TyDeviceActiveLimitBean()
                        limitBean.errorCode = configErrorBean.errorCode
                        limitBean.errorMsg = configErrorBean.errorMsg
                        limitBean.iconUrl = configErrorBean.iconUrl
                        limitBean.id = configErrorBean.devId
                        limitBean.name = configErrorBean.name
                        limitBean.uuid = builder.uuid
                        limitBean.mode = SINGLE_BLE
                        builder.listener.onActiveLimited(limitBean)
                        L.d(TAG, "onActiveLimited: $configErrorBean")
                    } else {
                        L.d(
                            TAG,
                            "onActiveError: code = $code  msg = $msg" + "  + uuid = $currentBleUuid"
                        )
                        // Other failures pass the numeric code as text, together with the saved
                        // uuid, to checkErrorBean. No Wi-Fi password flag is given on this path.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                SINGLE_BLE,
                                currentBleUuid,
                            )
                        )
                    }
                }
            })
    }

    /**
     * Runs only the stop call and, unlike the multi-mode path, has no session counter to
     * invalidate.
     */
    override fun stop() {
        L.d(TAG, "stop  uuid = $currentBleUuid")
        if (!TextUtils.isEmpty(currentBleUuid))
            TuyaHomeSdk.getActivator().newBleActivator().stopActivator(currentBleUuid)
    }

    companion object {
        private const val TAG = "SingleBleDeviceActiveUsecase"

    }
}
