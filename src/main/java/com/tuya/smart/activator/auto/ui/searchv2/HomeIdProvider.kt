package com.tuya.smart.activator.auto.ui.searchv2

import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService

/**
 * The current home's id, as the shell's family service holds it (0 before a home is chosen).
 */
fun homeIdProvider(): Long =
    MicroServiceManager.getInstance()
        .findServiceByInterface<AbsBizBundleFamilyService?>(AbsBizBundleFamilyService::class.java.name)
        ?.currentHomeId ?: 0L
