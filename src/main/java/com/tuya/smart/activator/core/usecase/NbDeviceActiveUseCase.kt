package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk

/**
 * NB-IoT activation: the device's id (builder.uuid, read from its label) is bound into the home by the
 * cloud; NbDeviceActiveStartListener reports the result. A token is fetched by homeId when none is given.
 */
class NbDeviceActiveUseCase : BaseActiveUseCase() {
    private var current: TyDeviceActiveBuilder? = null

    override fun start(builder: TyDeviceActiveBuilder) {
        current = builder
        if (TextUtils.isEmpty(builder.uuid)) {
            builder.listener.onActiveError(
                checkErrorBean(TyDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", TyDeviceActiveModeEnum.NB)
            )
            return
        }
        if (TextUtils.isEmpty(builder.token)) {
            TyDeviceCommonManager.getInstance().getDeviceActiveTokenViaHomeId(builder.homeId, object : IDataCallBack<String> {
                override fun onSuccess(result: String) {
                    builder.token = result
                    bind(builder)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    builder.listener.onActiveError(
                        checkErrorBean(TyDeviceActiveErrorCode.GET_TOKEN_FAILURE.errorCode, errorMessage, TyDeviceActiveModeEnum.NB)
                    )
                }
            })
        } else {
            bind(builder)
        }
    }

    private fun bind(builder: TyDeviceActiveBuilder) {
        // a bind that was stopped before its token came is not sent
        if (current !== builder) return
        TuyaHomeSdk.getActivatorInstance().bindNbDevice(builder.token, builder.uuid, NbDeviceActiveStartListener(builder, this))
    }

    /**
     * A bind already sent can't be called back; stop() only keeps a pending one from being sent.
     */
    override fun stop() {
        current = null
        clearCache()
    }
}
