/*
 * Activates a batch of devices found by a lightning search. start rejects a builder without search
 * beans, fetches an activation token by home id when none is set, and then active passes the
 * beans, timeout and token to a lightning activator from the home SDK. The activator's listener
 * forwards results to the builder's listener as success, error or per-device limit events, each
 * tagged LIGHTNING. A session counter shared by start and stop lets stop void a token request
 * still in flight, and stop halts the activator kept from the last active call.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaLightningActivator
import com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaDevActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

class LightningDeviceActiveUseCase : BaseActiveUseCase() {

    private var mTyLightningActivator: ITuyaLightningActivator? = null

    /**
     * Raised by each token request and by stop; a token callback acts only while the number it
     * captured still matches.
     */
    private var mActiveSession = 0

    override fun start(builder: TyDeviceActiveBuilder) {
        // A null or empty list fails at once with INVALID_PARAMETER and an empty message, and no
        // token is requested.
        if (builder.lightningSearchBeans == null || builder.lightningSearchBeans.isEmpty()) {
            L.d("LightningDeviceActiveUsecase", "lightningSearchBeans is null")
            builder.listener.onActiveError(
                checkErrorBean(
                    TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    TyDeviceActiveModeEnum.LIGHTNING
                )
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            // Example: start captures 1; if stop runs before the token arrives, the counter
            // becomes 2, so onSuccess sees 1 != 2 and drops the token without activating.
            val session = ++mActiveSession
            TyDeviceCommonManager.getInstance()
                .getDeviceActiveTokenViaHomeId(
                    builder.homeId,
                    object : IDataCallBack<String> {
                        override fun onSuccess(result: String) {
                            if (session != mActiveSession) return
                            // Writing the token back into the builder lets active read it like one
                            // the caller supplied.
                            builder.token = result
                            active(builder)
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            builder.listener.onActiveError(
                                checkErrorBean(
                                    TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode,
                                    errorMessage,
                                    TyDeviceActiveModeEnum.LIGHTNING
                                )
                            )
                        }
                    }
                )
        } else {
            active(builder)
        }
    }


    /**
     * Needs builder.token set beforehand, which start ensures on both of its paths.
     */
    internal fun active(builder: TyDeviceActiveBuilder) {
        L.d(TAG, "ligtning real active")
        val lightningActivatorBuilder = TuyaLightningDevActivatorBuilder()
            .setLightningSearchBeanList(builder.lightningSearchBeans)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setListener(object : ITuyaDevActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    L.d(TAG, "onActiveSuccess : ${deviceBean.uuid} + ${deviceBean.name}")
                    // Success is forwarded only when checkSuccessBean accepts the device bean.
                    if (checkSuccessBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    L.d(TAG, "onError : $errorCode  ----- $errorMsg")
                    //1007限制性解绑
                    if ("1007" == errorCode) {
                        // For 1007 the message is parsed as a JSON array of limit beans, and each
                        // one that passes checkLimitBean is tagged LIGHTNING and reported on its
                        // own; onActiveError never fires on this path, even when the parsed list
                        // is null or empty.
                        val tyDeviceActiveLimitBeans =
                            JSONArray.parseArray<TyDeviceActiveLimitBean>(
                                errorMsg,
                                TyDeviceActiveLimitBean::class.java
                            )
                        if (tyDeviceActiveLimitBeans != null && tyDeviceActiveLimitBeans.isNotEmpty()) {
                            for (tyDeviceActiveLimitBean in tyDeviceActiveLimitBeans) {
                                if (checkLimitBean(tyDeviceActiveLimitBean)) {
                                    tyDeviceActiveLimitBean.mode =
                                        TyDeviceActiveModeEnum.LIGHTNING
                                    builder.listener.onActiveLimited(tyDeviceActiveLimitBean)
                                }
                            }
                        }
                    } else {
                        // All other codes go through checkErrorBean with the activator's own code
                        // and message.
                        builder.listener.onActiveError(
                            checkErrorBean(
                                errorCode,
                                errorMsg,
                                TyDeviceActiveModeEnum.LIGHTNING
                            )
                        )
                    }
                }
            })
        val lightningActivator = TuyaHomeSdk.getActivatorInstance().newLightningActivator()
        lightningActivator.startActive(lightningActivatorBuilder)
        // Stored so stop can halt this run; calling active again replaces the reference.
        mTyLightningActivator = lightningActivator
    }

    override fun stop() {
        // Incrementing first makes any token callback still pending from start stale.
        mActiveSession++
        mTyLightningActivator?.stopActive()
        clearCache()
    }


    companion object {
        private const val TAG = "LightningDeviceActiveUsecase"
    }

}
