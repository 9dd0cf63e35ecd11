/*
 * Activates a scanned device in BLE_WIFI mode through the home SDK's multi-mode activator. start()
 * checks uuid and ssid, fills a missing password and fetches a token by home id when the builder
 * has none, then hands off to realActivate(). realActivate() copies the scan data and Wi-Fi
 * credentials into a MultiModeActivatorBean and starts the activator. Results return through the
 * builder's listener as a success, a limited bind or an error. The uuid field and the
 * mActiveSession counter are shared by start() and stop().
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum.BLE_WIFI
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

internal class MultModeActivateUseCase : BaseActiveUseCase() {

    /**
     * Holds the uuid of the run last started; stop() passes it to stopActivator, so start() must
     * run first to initialise it.
     */
    private lateinit var uuid : String
    /**
     * Tags each token request. Both start() and stop() raise it, and a token reply whose tag no
     * longer matches is dropped.
     */
    private var mActiveSession = 0
    override fun start(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "start: $builder")
        uuid = builder.uuid
        if (TextUtils.isEmpty(builder.uuid) || TextUtils.isEmpty(builder.ssid)) {
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    BLE_WIFI
                )
            )
            return
        }
        // A null password becomes an empty string, so the activator bean never receives null for
        // pwd.
        if (builder!!.password == null) {
            builder.password = ""
        }
        // With no token, one is fetched for the home first. A token already in the builder skips
        // the request and the session check.
        if (TextUtils.isEmpty(builder.token)) {
            val session = ++mActiveSession
            TyDeviceCommonManager.getInstance()
                .getDeviceActiveTokenViaHomeId(builder.homeId, object : IDataCallBack<String> {
                    override fun onSuccess(result: String) {
                        // Example: start() tags the request with session 1, then stop() raises the
                        // counter to 2. The reply still carries 1, so it is ignored and no
                        // activation begins.
                        if (session != mActiveSession) return
                        builder.token = result
                        L.d(TAG, "getToken onSuccess: $builder")
                        realActivate(builder)
                    }

                    // Token failures are reported as GET_TOKEN_FAILURE with the server message,
                    // not the server's own code.
                    override fun onError(errorCode: String, errorMessage: String) {
                        L.d(TAG, "getToken onError: $errorMessage")
                        builder!!.listener.onActiveError(
                            checkErrorBean(
                                TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                errorMessage,
                                BLE_WIFI, uuid,
                            )
                        )
                    }
                })
        } else {
            realActivate(builder)
        }
    }

    /**
     * Builds the request from the scanned device (type, uuid, address, mac) and the builder's
     * ssid, password, token and home id. It is called only once a token is in place.
     */
    fun realActivate(builder: TyDeviceActiveBuilder) {
        val activatorBean = MultiModeActivatorBean()
        val scanDeviceBean = builder.scanDeviceBean
        activatorBean.deviceType = scanDeviceBean.deviceType
        activatorBean.uuid = scanDeviceBean.uuid
        activatorBean.address = scanDeviceBean.address
        activatorBean.mac = scanDeviceBean.mac
        activatorBean.ssid = builder.ssid
        activatorBean.pwd = builder.password
        activatorBean.token = builder.token
        activatorBean.homeId = builder.homeId
        // The first phase gets 60000 of the overall 120000 timeout, which is half.
        activatorBean.phase1Timeout = 60000L
        activatorBean.timeout = 120000L
        TuyaHomeSdk.getActivator().newMultiModeActivator()
            .startActivator(activatorBean, object : IMultiModeActivatorListener {
                override fun onSuccess(deviceBean: DeviceBean?) {
                    L.d(TAG, "onSuccess: deviceBean = $deviceBean")
                    builder.listener.onActiveSuccess(deviceBean!!)
                }

                override fun onFailure(code: Int, msg: String?, handle: Any?) {
                    L.d(TAG, "onFailure: code = $code  msg = $msg")
                    var configErrorBean: ConfigErrorBean? = null
                    if (handle is ConfigErrorBean) {
                        configErrorBean = handle
                    }
                    // Only a ConfigErrorBean handle with code DEVICE_ALREADY_BIND or
                    // GUEST_NOT_SUPPORT_STRONG_BIND counts as a limited bind. Any other handle
                    // type or code goes to the generic error path.
                    if (configErrorBean != null
                        && (TextUtils.equals(
                            configErrorBean.errorCode,
                            "DEVICE_ALREADY_BIND"
                        ) || TextUtils.equals(
                            configErrorBean.errorCode,
                            "GUEST_NOT_SUPPORT_STRONG_BIND"
                        ))
                    ) {
                        val limitBean = TyDeviceActiveLimitBean()
                        limitBean.errorCode = configErrorBean.errorCode
                        limitBean.errorMsg = (configErrorBean.errorMsg)
                        limitBean.iconUrl = (configErrorBean.iconUrl)
                        limitBean.id = (configErrorBean.devId)
                        limitBean.name = (configErrorBean.name)
                        limitBean.uuid = (builder.uuid)
                        limitBean.mode = BLE_WIFI
                        builder.listener.onActiveLimited(limitBean)
                    } else {
                        // The numeric code is turned into text to compare it with
                        // WIFI_PASSWORD_ERROR's code, and the result is passed to checkErrorBean
                        // as a flag.
                        val isWifiPwError: Boolean = TextUtils.equals(
                            code.toString(),
                            TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                        )
                        builder.listener.onActiveError(
                            checkErrorBean(
                                code.toString(),
                                msg,
                                BLE_WIFI,
                                uuid,
                                isWifiPwError
                            )
                        )
                    }
                }
            })
    }

    /**
     * Raising the session first makes any pending token reply stale. The activator is then told to
     * stop the run for the saved uuid.
     */
    override fun stop() {
        mActiveSession++
        L.d(TAG, "stopMultModeActivator: uuid = $uuid")
        val multiModeActivator = TuyaHomeSdk.getActivator().newMultiModeActivator()
        multiModeActivator.stopActivator(uuid)
    }

    companion object {
        private const val TAG = "MultModeActivateUseCase"
    }
}
