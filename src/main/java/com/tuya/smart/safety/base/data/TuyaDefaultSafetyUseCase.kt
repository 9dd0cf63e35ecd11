package com.tuya.smart.safety.base.data

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.user.api.IGetRegionCallback
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase
import com.tuyasmart.stencil.bean.MenuBean

class TuyaDefaultSafetyUseCase:ITuyaSafetyUseCase {

   /**
    * Building the repository here runs its config-file check as soon as this use case is created.
    */
   var safetyrepositoryImpl :SafetyrepositoryImpl = SafetyrepositoryImpl()

    override fun executeMenuBean(menu: MenuBean) {
        TODO("Not yet implemented")
    }

    override fun getSafeMenuLit(): ArrayList<MenuBean> {
        // Each call rebuilds the list through the repository, so it reflects the current user
        // state.
        return  safetyrepositoryImpl.getSafetyMenuList()
    }

    override fun mDoubleLoginSetting(listener: Business.ResultListener<Boolean>?, mfaOn: Int?) {
        TODO("Not yet implemented")
    }

    override fun getRegionListWithCountryCode(countryCode: String?, callback: IGetRegionCallback?) {
        TODO("Not yet implemented")
    }

}
