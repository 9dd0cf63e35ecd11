/*
 * Nickname, unit and avatar changes report through the callback passed in, while getTempUnit and
 * getAccountMenuList answer directly. Every parameter, callbacks included, is nullable.
 */
package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.sdk.enums.TempUnitEnum
import com.tuyasmart.stencil.bean.MenuBean
import java.io.File

/** The account page: its menu, nickname, temperature unit and profile picture. */
interface ITuyaAccountUseCase {
    fun executeMenuBean(menu: MenuBean?)

    fun reNickName(nickName: String?, callback: IReNickNameCallback?)

    fun getTempUnit(): String?

    fun setTempUnit(unit: TempUnitEnum?, callback: CertPinRefresher.IResultCallback?)

    fun uploadUserAvatar(file: File?, callback: IBooleanCallback?)

    fun getAccountMenuList(): ArrayList<MenuBean>
}
