package com.tuya.smart.activator.device.list.contract.model

import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.api.service.MicroServiceManager

/**
 * Where the category model finds the guide module's device service: the shell's service registry (null
 * when the guide module is not there).
 */
object TyGuideManager {
    val tyGuideDeviceServiceImpl: TyGuideDeviceService?
        get() = MicroServiceManager.getInstance()
            .findServiceByInterface<TyGuideDeviceService?>(TyGuideDeviceService::class.java.name)
}
