package com.tuya.smart.personal.utils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.statapi.StatService

object StatUtils {
    /** Hands the event to the registered statistics service, if there is one. */
    fun event(eventId: String) {
        MicroContext.getServiceManager().findServiceByInterface<StatService?>(StatService::class.java.name)?.event(eventId)
    }
}
