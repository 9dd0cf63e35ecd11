/*
 * Turns the server reply to an NB device activation request into a listener call. A successful
 * reply with device data starts a queryDev lookup by its devId. The device from that lookup, not
 * the reply's own bean, is what gets reported as the success. Every failure path reports through
 * the use case's checkErrorBean in NB mode.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class NbDeviceActiveStartListener(
    private val builder: TyDeviceActiveBuilder,
    private val useCase: NbDeviceActiveUseCase
) : Business.ResultListener<DeviceBean> {

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: DeviceBean?,
        apiName: String?
    ) {
        // Missing response fields become empty strings, so checkErrorBean always gets non-null
        // text.
        builder.listener.onActiveError(
            useCase.checkErrorBean(
                bizResponse?.errorCode ?: "",
                bizResponse?.errorMsg ?: "",
                TyDeviceActiveModeEnum.NB
            )
        )
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: DeviceBean?,
        apiName: String?
    ) {
        // A success reply without a body is reported as error 1006.
        if (bizResult == null) {
            builder.listener.onActiveError(
                useCase.checkErrorBean(
                    "1006",
                    "data is null",
                    TyDeviceActiveModeEnum.NB
                )
            )
            return
        }

        TuyaHomeSdk.getDataInstance().queryDev(bizResult.devId, object : ITuyaDataCallback<DeviceBean> {
            override fun onSuccess(deviceBean: DeviceBean) {
                builder.listener.onActiveSuccess(deviceBean)
            }

            // Null lookup codes and messages are also replaced by empty strings before reporting.
            override fun onError(errorCode: String?, errorMessage: String?) {
                builder.listener.onActiveError(
                    useCase.checkErrorBean(
                        errorCode ?: "", errorMessage ?: "", TyDeviceActiveModeEnum.NB
                    )
                )
            }

        })

    }

}
