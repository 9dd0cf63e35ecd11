/*
 * Activates one Bluetooth multi-mode device named by the builder's uuid. start rejects an empty
 * uuid and fetches a token by home id when the builder has none; realActivate then fills a
 * MultiModeActivatorBean from the scanned device and starts a BLE activation with a fixed timeout.
 * The activation listener reports a device bean on success, a limit bean for two binding-related
 * error codes, and otherwise an error bean tagged MULT_BLE with the uuid. The uuid stored by start
 * is shared with stop, which stops activation for that uuid, and a session counter lets stop
 * discard a token that arrives later.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

class MultBleModeActivateUseCase : BaseActiveUseCase() {
    private val TAG = "MultBleModeActivateUseCase"
    /**
     * Assigned at the top of start, before validation; stop reads it, so start must have run
     * first.
     */
    private lateinit var uuid: String

    /**
     * Raised by each token request and by stop; a token callback activates only if its captured
     * value still matches.
     */
    private var mActiveSession = 0

    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        uuid = builder.uuid
        // An empty or null uuid fails with INVALID_PARAMETER before any token is requested.
        if (TextUtils.isEmpty(uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.MULT_BLE
                )
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            // Example: start captures 1, stop then makes the counter 2, so a token arriving later
            // fails 1 != 2 and realActivate is skipped.
            val session = ++mActiveSession
            TyDeviceCommonManager.getInstance()
                .getDeviceActiveTokenViaHomeId(builder.homeId, object : IDataCallBack<String> {
                    override fun onSuccess(result: String) {
                        if (session != mActiveSession) return
                        builder.token = result
                        L.d(TAG, "getToken onSuccess: $builder")
                        realActivate(builder)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        L.d(TAG, "getToken onError: $errorMessage")
                        // A token failure is reported as GET_TOKEN_FAILURE with the server message
                        // and the uuid attached.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                errorMessage,
                                TyDeviceActiveModeEnum.MULT_BLE,
                                uuid
                            )
                        )
                    }
                })
        } else {
            realActivate(builder)
        }
    }


    /**
     * Device type, uuid and address come from scanDeviceBean, while token and home id come from
     * the builder, so the token must already be set.
     */
    internal fun realActivate(params: TyDeviceActiveBuilder) {
        val singleUuidActivatorBean = MultiModeActivatorBean()
        val scanDeviceBean = params.scanDeviceBean
        singleUuidActivatorBean.deviceType = scanDeviceBean.deviceType
        singleUuidActivatorBean.uuid = scanDeviceBean.uuid
        singleUuidActivatorBean.address = scanDeviceBean.address
        singleUuidActivatorBean.token = params.token
        singleUuidActivatorBean.homeId = params.homeId
        // 1000 * 60 * 2 gives 120000; builder.timeOut is not consulted.
        singleUuidActivatorBean.timeout = (1000 * 60 * 2).toLong()
        val singleUuidActivator = TuyaHomeSdk.getActivator().newMultiModeActivator()
        singleUuidActivator.startBleActivator(
            singleUuidActivatorBean,
            object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                    params.listener.onActiveSuccess(deviceBean!!)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    L.d(TAG, "onFailure: code = $code  msg = $msg")
                    var errorBean: ConfigErrorBean? = null

                    // Only a ConfigErrorBean handle can lead to a limit event; a null or other
                    // handle leaves errorBean null and takes the error branch.
                    if (handle is ConfigErrorBean) {
                        errorBean = handle
                    }
                    if (errorBean != null && (TextUtils.equals(
                            errorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(
                            errorBean.errorCode,
                            "GUEST_NOT_SUPPORT_STRONG_BIND"
                        ))
                    ) {
                        // DEVICE_ALREADY_BIND and GUEST_NOT_SUPPORT_STRONG_BIND become a limit
                        // event rather than an error; the bean's uuid comes from params.uuid, not
                        // from the scanned device.
                        val limitBean = TyDeviceActiveLimitBean()
                        limitBean.errorCode = errorBean.errorCode
                        limitBean.errorMsg = errorBean.errorMsg
                        limitBean.iconUrl = errorBean.iconUrl
                        limitBean.id = errorBean.devId
                        limitBean.name = errorBean.name
                        limitBean.uuid = params.uuid
                        limitBean.mode = TyDeviceActiveModeEnum.MULT_BLE
                        params.listener.onActiveLimited(limitBean)
                    } else {
                        // The int code is compared as text, so the flag is set only when
                        // code.toString() exactly equals WIFI_PASSWORD_ERROR's errorCode string.
                        val isWifiPwError = TextUtils.equals(
                            code.toString(),
                            TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                        )
                        params.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                TyDeviceActiveModeEnum.MULT_BLE,
                                uuid,
                                isWifiPwError
                            )
                        )
                    }
                }
            })
    }


    override fun stop() {
        // Makes a token still pending from start stale, so its onSuccess returns without
        // activating.
        mActiveSession++
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        // No activator is kept from realActivate; stopping goes through a newly obtained
        // multi-mode activator, keyed by the stored uuid.
        val singleUuidActivator = TuyaHomeSdk.getActivator().newMultiModeActivator()
        singleUuidActivator.stopActivator(uuid)
    }
}
