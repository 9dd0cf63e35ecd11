package com.tuya.smart.personal

object RouterConstants {
    /** The route of a page name ("bind_cellphone" -> "tuyaSmart://bind_cellphone"); a full address stays as it is. */
    fun getUri(name: String?): String? =
        if (name.isNullOrEmpty() || name.contains("://")) name else "tuyaSmart://$name"
}
