package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum

/**
 * The activation use case of each pairing mode that has one (some are internal to this module); the other
 * modes run in the activator SDK's own manager.
 */
object ActiveUseCaseFactory {
    @JvmStatic
    fun create(mode: TyDeviceActiveModeEnum): BaseActiveUseCase? = when (mode) {
        TyDeviceActiveModeEnum.BLE_WIFI -> MultModeActivateUseCase()
        TyDeviceActiveModeEnum.MULT_BLE -> MultBleModeActivateUseCase()
        TyDeviceActiveModeEnum.SINGLE_BLE -> SingleBleDeviceActiveUseCase()
        TyDeviceActiveModeEnum.ZIGBEE_SUB -> ZigbeeSubMultModeActivateUseCase()
        TyDeviceActiveModeEnum.LIGHTNING -> LightningDeviceActiveUseCase()
        TyDeviceActiveModeEnum.NB -> NbDeviceActiveUseCase()
        else -> null
    }
}
