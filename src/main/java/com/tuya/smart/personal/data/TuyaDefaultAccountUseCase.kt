/*
 * Implements the account use case by forwarding nickname, temperature-unit and avatar requests to
 * the SDK user instance and relaying each outcome to the caller's callback. Temperature unit reads
 * and the account menu list are answered locally: the unit sign comes from TemperatureUtils, and
 * the menu list comes from the repository created at construction. The callbacks are optional: a
 * null callback is allowed, and the result is then dropped. executeMenuBean does nothing here.
 */
package com.tuya.smart.personal.data

import android.content.Context

import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TempUnitEnum
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.TemperatureUtils

import java.io.File
import java.util.ArrayList

class TuyaDefaultAccountUseCase(context: Context) :ITuyaAccountUseCase{
    var mContext: Context
    /**
     * Always an AccountRepositoryImpl created in init, and getAccountMenuList reads only from it.
     */
    var accountrepository: IAccountRepository
    init {
        mContext = context
        accountrepository = AccountRepositoryImpl()
    }
    /**
     * Empty body, so menu taps routed to this use case have no effect.
     */
    override fun executeMenuBean(menu: MenuBean?) {
    }

    override fun reNickName(nickName: String?, callback: IReNickNameCallback?) {
        // Wraps the caller's callback, so success and the error code and message pass through
        // unchanged.
        TuyaHomeSdk.getUserInstance().reRickName(nickName, object : IReNickNameCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }
        })
    }

    override fun getTempUnit(): String? {
        // Reads the unit sign directly, with no network request and no callback.
        return TemperatureUtils.getTempUnitSign()
    }

    override fun setTempUnit(unit: TempUnitEnum?, callback: CertPinRefresher.IResultCallback?) {
        // Adapts the SDK's IResultCallback to the CertPinRefresher.IResultCallback type that the
        // caller supplies.
        TuyaHomeSdk.getUserInstance().setTempUnit(unit, object : IResultCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }
        })
    }

    override fun uploadUserAvatar(file: File?, callback: IBooleanCallback?) {
        // Uses the same relay pattern: each SDK outcome is forwarded once to the caller, if the
        // caller gave a callback.
        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, object : IBooleanCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }
        })
    }

    override fun getAccountMenuList(): ArrayList<MenuBean> {
        return accountrepository.getMenuList()
    }
}
