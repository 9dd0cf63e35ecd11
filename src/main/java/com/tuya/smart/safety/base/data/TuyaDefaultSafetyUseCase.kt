/*
 * Serves the security settings screen by delegating each call. The menu list comes from a
 * repository created with the use case. Row taps are routed through UrlRouter, the two-step login
 * switch goes to AuthManageBusiness, and region lookups filter a country table by phone code.
 * Every callback parameter is optional.
 */
package com.tuya.smart.safety.base.data

import android.text.TextUtils
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.android.user.api.IGetRegionCallback
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.login.country.api.service.LoginCountryService
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase
import com.tuya.smart.safety.SafetyRouteConstants
import com.tuya.smart.safety.base.business.AuthManageBusiness
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.CountryUtils

class TuyaDefaultSafetyUseCase:ITuyaSafetyUseCase {

   /**
    * Created eagerly, so the config file is read and the data source is picked as soon as the use
    * case is built.
    */
   var safetyrepositoryImpl :SafetyrepositoryImpl = SafetyrepositoryImpl()

    override fun executeMenuBean(menu: MenuBean) {
        // Only clickable rows ("1") open a page: the row's target, else the page named by its tag.
        if (menu.data?.click != "1") return
        val url = if (TextUtils.isEmpty(menu.uri)) SafetyRouteConstants.getUri(menu.tag) else menu.uri
        UrlRouter.execute(MicroContext.getApplication(), url)
    }

    override fun getSafeMenuLit(): ArrayList<MenuBean> {
        return  safetyrepositoryImpl.getSafetyMenuList()
    }

    /**
     * Any mfaOn value other than 1 is sent as 0, including null; for example, mfaOn = 2 turns
     * verification off.
     */
    override fun mDoubleLoginSetting(listener: Business.ResultListener<Boolean>?, mfaOn: Int?) {
        // The next menu shows the switch as set here; a null listener drops the result.
        AuthManageBusiness().updateMfa(object : Business.ResultListener<Boolean> {
            override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                listener?.onSuccess(response, result, apiName)
            }

            override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                listener?.onFailure(response, result, apiName)
            }
        }, if (mfaOn == 1) 1 else 0)
    }

    override fun getRegionListWithCountryCode(countryCode: String?, callback: IGetRegionCallback?) {
        // A null or empty code is reported as COUNTRY_CODE_EMPTY, and the country table is never
        // read.
        if (TextUtils.isEmpty(countryCode)) {
            callback?.onError("COUNTRY_CODE_EMPTY", "no country code given")
            return
        }
        // The same country table as the region row: the login service's, else the bundled one.
        val service = MicroContext.getServiceManager().findServiceByInterface<LoginCountryService?>(LoginCountryService::class.java.name)
        val countries = service?.countryBeans ?: CountryUtils.getCountriesData(MicroContext.getApplication())
        // Matching is exact on code. For example, "1" can return several countries that share that
        // code, and an unknown code returns an empty list through onSuccess rather than an error.
        callback?.onSuccess(countries.filter { it.code == countryCode })
    }

}
