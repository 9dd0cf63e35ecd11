package com.tuya.smart.personal.utils

import com.tuya.smart.homepage.utils.StatUtil

object StatUtils {
    /** Hands the event to the registered statistics service, if there is one. */
    fun event(eventId: String) = StatUtil.setStatEvent(eventId)
}
