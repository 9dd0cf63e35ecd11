package com.tuya.com.personal_setting

object SettingRouterConstants {
    /** The route of a settings page name ("about" -> "tuyaSmart://about"); a full address stays as it is. */
    fun getUri(name: String?): String? =
        if (name.isNullOrEmpty() || name.contains("://")) name else "tuyaSmart://$name"
}
