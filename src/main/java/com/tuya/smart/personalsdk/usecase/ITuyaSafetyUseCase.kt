package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.user.api.IGetRegionCallback
import com.tuyasmart.stencil.bean.MenuBean

/** The account and security page: its menu, row clicks, two-step login verification and regions. */
interface ITuyaSafetyUseCase {
    fun executeMenuBean(menu: MenuBean)

    fun getSafeMenuLit(): ArrayList<MenuBean>

    /** [mfaOn] 1 turns two-step login verification on, anything else off. */
    fun mDoubleLoginSetting(listener: Business.ResultListener<Boolean>?, mfaOn: Int?)

    /** The countries that use the phone code [countryCode]. */
    fun getRegionListWithCountryCode(countryCode: String?, callback: IGetRegionCallback?)
}
