/*
 * Supplies the settings menu as a list of MenuBean rows, possibly null.
 */
package com.tuya.com.personal_setting.data

import com.tuyasmart.stencil.bean.MenuBean

interface ISettingRepository {
    fun getSettingMenuList(): List<MenuBean>?
}
