package com.tuya.com.personal_setting.data.source

import com.tuyasmart.stencil.bean.MenuBean

interface ISettingDataSource {
    /** The settings rows in order, spacers tagged "empty"; null when this source has no menu. */
    fun getSettingMenuList(): List<MenuBean>?

    /** Size of the app's caches, e.g. "1.25M". */
    val cacheSize: String
}
