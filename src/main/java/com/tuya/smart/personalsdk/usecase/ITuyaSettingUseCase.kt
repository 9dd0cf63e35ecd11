package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuyasmart.stencil.bean.MenuBean

/** The settings page: its menu, what a row click does, sign-out and cache. */
interface ITuyaSettingUseCase {
    fun exitLogin(listener: ILogoutCallback?)

    fun getSettingMenuLit(): ArrayList<MenuBean?>

    fun executeMenuBean(menu: MenuBean?)

    fun clearCache()

    fun getCacheSize(): String?

    fun updateUserInfo(callback: IResultCallback?)
}
