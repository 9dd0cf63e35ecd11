/*
 * Runs a Zigbee sub-device activation through the home SDK's multi-mode activator and reports the
 * outcome to the listener on the builder. The flow is start, then realActivate, then the SDK
 * callbacks, and stop cancels the attempt by uuid. start must run before stop, because stop reads
 * the uuid that start stores. The SDK's failures are sorted into two kinds: "already bound" style
 * codes go to onActiveLimited, and every other failure goes to onActiveError.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

class ZigbeeSubMultModeActivateUseCase : BaseActiveUseCase() {
    /**
     * Set only in start, and read by stop and by the error path. As a lateinit property, reading
     * it before start has assigned it throws.
     */
    private lateinit var uuid: String
    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        this.uuid = builder.uuid
        // A null or empty uuid is reported as INVALID_PARAMETER and no activation starts.
        if (TextUtils.isEmpty(uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.ZIGBEE_SUB
                )
            )
            return
        }
        realActivate(builder)
    }

    private fun realActivate(builder: TyDeviceActiveBuilder) {
        val scanDeviceBean = builder.scanDeviceBean
        // Device identity comes from the scanned bean, while home and gateway come from the
        // builder. The gateway id is sent as devId.
        val multiActivatorBean = MultiModeActivatorBean().apply {
            deviceType = scanDeviceBean.deviceType
            uuid = scanDeviceBean.uuid
            address = scanDeviceBean.address
            mac = scanDeviceBean.mac
            homeId = builder.homeId
            devId = builder.gwId
            // 60 * 1000 = 60,000 for the first phase and 2 * 60 * 1000 = 120,000 overall, so the
            // first phase gets half of the total.
            phase1Timeout = 60 * 1000L
            timeout = 2 * 60 * 1000L
        }
        // A fresh activator object is obtained here and again in stop. Cancelling therefore
        // depends only on the uuid passed to stopActivator.
        TuyaHomeSdk.getActivator().newMultiModeActivator(
        ).startActivator(multiActivatorBean, object : IMultiModeActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean?) {
                L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                builder.listener.onActiveSuccess(deviceBean!!)
            }

            override fun onFailure(code: Int, msg: String?, bizData: Any?) {
                L.d(TAG, "onFailure: code = $code  msg = $msg")
                // bizData is used only when it is a ConfigErrorBean. Any other type is treated as
                // having no detail.
                val errorBean = if (bizData is ConfigErrorBean) {
                    bizData
                } else {
                    null
                }
                // Only these two error codes produce a "limited" result. That result carries the
                // bound device's id, name and icon so the caller can show it.
                if (errorBean != null && (TextUtils.equals(
                        errorBean.errorCode,
                        "DEVICE_ALREADY_BIND"
                    ) || TextUtils.equals(
                        errorBean.errorCode,
                        "GUEST_NOT_SUPPORT_STRONG_BIND"
                    ))
                ) {
                    val limtedBean = TyDeviceActiveLimitBean().apply {
                        this.errorCode = errorBean.errorCode
                        this.errorMsg = errorBean.errorMsg
                        this.iconUrl = errorBean.iconUrl
                        this.id = errorBean.devId
                        this.name = errorBean.name
                        this.uuid = builder.uuid
                        this.mode = TyDeviceActiveModeEnum.ZIGBEE_SUB
                    }
                    builder.listener.onActiveLimited(limtedBean)
                } else {
                    // The numeric SDK code is compared as a string against the WIFI_PASSWORD_ERROR
                    // code, and the result is passed to checkErrorBean as a flag.
                    val isWifiPwError =
                        code.toString() == TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                    builder.listener.onActiveError(
                        checkErrorBean(
                            code.toString(),
                            msg,
                            TyDeviceActiveModeEnum.ZIGBEE_SUB,
                            uuid,
                            isWifiPwError
                        )
                    )
                }
            }
        })
    }

    override fun stop() {
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        TuyaHomeSdk.getActivator().newMultiModeActivator().stopActivator(uuid)
    }

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }
}
