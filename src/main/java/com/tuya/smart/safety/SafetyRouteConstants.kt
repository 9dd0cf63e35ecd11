package com.tuya.smart.safety

object SafetyRouteConstants {
    /** The route of a page name ("gesture_guide" -> "tuyaSmart://gesture_guide"); a full address stays as it is. */
    fun getUri(name: String?): String? =
        if (name.isNullOrEmpty() || name.contains("://")) name else "tuyaSmart://$name"
}
