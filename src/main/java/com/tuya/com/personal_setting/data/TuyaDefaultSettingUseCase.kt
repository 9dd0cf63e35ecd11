/*
 * Implements the settings use case. It reads the menu list through a SettingRepositoryImpl built
 * for each instance and dispatches taps on menu entries by tag, either to routing or to cache
 * clearing. Logout and user-info refresh results are passed on to optional callbacks.
 */
package com.tuya.com.personal_setting.data

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personalsdk.usecase.ITuyaSettingUseCase
import com.tuya.smart.sdk.api.IResultCallback
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.LoginHelper

class TuyaDefaultSettingUseCase constructor(context: Context) : ITuyaSettingUseCase {

    var mContext: Context

    var settingRepository: SettingRepositoryImpl

    init {
        this.mContext = context
        settingRepository = SettingRepositoryImpl()
    }

    override fun exitLogin(listener: ILogoutCallback?) {
        // The wrapper forwards each outcome to listener; when listener is null, logout still runs
        // and the results are simply dropped.
        LoginHelper.logoutServer(object :ILogoutCallback{
            override fun onSuccess() {
                listener?.onSuccess()
            }

            override fun onError(errorCode: String, errorMsg: String) {
                listener?.onError(errorCode, errorMsg)
            }
        })
    }

    override fun getSettingMenuLit(): ArrayList<MenuBean?> {
        return settingRepository.getSettingMenuList() as ArrayList<MenuBean?>
    }

    public override fun executeMenuBean(menu: MenuBean?) {
        // A null menu throws here before any routing takes place.
        val tag: String = menu!!.tag
        // Example: tag "cache" fires the global clear event before clearCache; "about" routes only
        // when its uri is non-empty; any other tag, such as "push", routes its uri without a
        // check.
        if (tag == "cache") {
            UrlRouter.sendEvent("global_clear_event")
            clearCache()
        } else if (tag == "about") {
            gotoUrlActivity(menu)
        } else {
            UrlRouter.execute(mContext, menu.uri)
        }
    }

    private fun gotoUrlActivity(menuBean: MenuBean) {
        val uri = menuBean.uri
        if (TextUtils.isEmpty(uri)) return

        UrlRouter.execute(mContext, uri)
    }

    override fun clearCache() {
    }

    override fun getCacheSize(): String? {
        return ""
    }

    override fun updateUserInfo(callback: IResultCallback?) {
        val iTuyaUser = TuyaHomeSdk.getUserInstance()
        // SDK refresh results are relayed unchanged, and callback may be null.
        iTuyaUser.updateUserInfo(object : IResultCallback {
            override fun onError(code: String, error: String) {
                callback?.onError(code, error)
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }

        })
    }

}
