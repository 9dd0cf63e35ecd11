package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * An activation strategy: start() pairs as the builder asks and reports to builder.listener, stop() ends it.
 * Successes and limits pass checkSuccessBean / checkLimitBean, so each device is reported once (until
 * clearCache); errors are built by checkErrorBean.
 */
abstract class BaseActiveUseCase {
    private val reportedDevices = HashSet<String>()
    private val reportedLimits = HashSet<String>()

    abstract fun start(builder: TyDeviceActiveBuilder)

    abstract fun stop()

    /**
     * The error for the listener: code and message, the mode and device it belongs to, and whether the
     * device refused the Wi-Fi password.
     */
    fun checkErrorBean(
        code: String,
        msg: String?,
        mode: TyDeviceActiveModeEnum,
        uuid: String? = null,
        isWifiPwError: Boolean = false
    ): TyDeviceActiveErrorBean {
        val errorBean = TyDeviceActiveErrorBean()
        errorBean.errCode = code
        errorBean.errMsg = msg ?: ""
        errorBean.setUuid(uuid)
        errorBean.setMode(mode)
        errorBean.isWifiPasswordError = isWifiPwError
        return errorBean
    }

    /**
     * True the first time a device is reported.
     */
    fun checkSuccessBean(deviceBean: DeviceBean): Boolean = reportedDevices.add(deviceBean.devId)

    /**
     * True the first time a limited device is reported.
     */
    fun checkLimitBean(limitBean: TyDeviceActiveLimitBean): Boolean =
        reportedLimits.add("${limitBean.id}/${limitBean.uuid}")

    fun clearCache() {
        reportedDevices.clear()
        reportedLimits.clear()
    }
}
