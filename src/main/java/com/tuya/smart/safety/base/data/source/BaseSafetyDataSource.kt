/*
 * Builds the individual rows of the account and security menu. Each row builder returns a list
 * with at most one IMenuBean, so callers can join the lists and absent rows simply drop out. The
 * rows read the signed-in user from TuyaHomeSdk, the login country service's config or country
 * table, PackConfig, and preferences. loginVerifyMenu is the only method that writes instance
 * state, namely its two MFA flags. getSafetyMenuList returns null here.
 */
package com.tuya.smart.safety.base.data.source

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.base.bean.CountryBean
import com.tuya.smart.android.common.utils.TyCommonUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.login.country.api.service.LoginCountryService
import com.tuya.smart.personal.R
import com.tuya.smart.safety.SafetyRouteConstants
import com.tuya.smart.safety.base.model.AccountModel
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig
import com.tuyasmart.stencil.bean.IMenuBean
import com.tuyasmart.stencil.utils.CountryUtils
import com.tuyasmart.stencil.utils.PreferencesUtil
import java.util.Arrays

/**
 * Open and stateless apart from the MFA flags, so one instance can build rows repeatedly; each
 * call reads the current user again.
 */
open class BaseSafetyDataSource:ISafetyDataSource {

    /**
     * These two flags are fields, not locals. loginVerifyMenu resets them to false on each call
     * and only sets them from the user's extras when the matching keys parse.
     */
    private var isCheckOn = false
    private var isAppOpen = false

    /**
     * Read-only row showing the bound mobile number, with click set to "". It is added only when a
     * mobile is bound and the country config is non-empty. Once a mobile is set, isEmailBind is
     * false, so the area check always passes and the config's contents do not matter.
     */
    fun accountMobileMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val user = TuyaHomeSdk.getUserInstance().user
        if (user != null) {
            val phoneMenu = IMenuBean()
            val mobile = user.mobile
            val phone_code = user.phoneCode
            val isEmailBind = !TextUtils.isEmpty(user.email) && TextUtils.isEmpty(mobile)
            val loginCountryService = MicroContext.getServiceManager().findServiceByInterface<LoginCountryService>(LoginCountryService::class.java.name)
            val config = loginCountryService.getCountryConfig(
                MicroContext.getApplication()
            )
            if (!TextUtils.isEmpty(config)) {
                // The config is split on commas without trimming, so phone_code must equal an
                // entry exactly.
                val ppAreaCodes = config.split(",".toRegex()).toTypedArray()
                val areaList = ArrayList(Arrays.asList(*ppAreaCodes))
                // For example, with config "86,44", phoneCode "1" and a bound mobile, the row
                // still shows because !isEmailBind is true.
                if (areaList.contains(phone_code) || !isEmailBind) {
                    if (!TextUtils.isEmpty(mobile)) {
                        phoneMenu.setTitle(
                            MicroContext.getApplication().getString(R.string.phone_number)
                        )
                        phoneMenu.setSubTitle(user.mobile)
                        phoneMenu.setClick("")
                        phoneMenu.setTag("phoneNumber")
                        accountList.add(phoneMenu)
                    }
                }
            }
        }
        return accountList
    }

    /**
     * Clickable "never bound" row offered only while no mobile is bound. With a non-empty config,
     * an email-only user whose phone code is not listed gets no row. For example, email set, no
     * mobile, phoneCode "1" and config "86,44" gives an empty list.
     */
    fun bindPhoneMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val user = TuyaHomeSdk.getUserInstance().user
        if (user != null) {
            val phoneMenu = IMenuBean()
            val mobile = user.mobile
            val phone_code = user.phoneCode
            val isEmailBind = !TextUtils.isEmpty(user.email) && TextUtils.isEmpty(mobile)
            val loginCountryService = MicroContext.getServiceManager().findServiceByInterface<LoginCountryService>(LoginCountryService::class.java.name)
            val config = loginCountryService.getCountryConfig(
                MicroContext.getApplication()
            )
            if (!TextUtils.isEmpty(config)) {
                val ppAreaCodes = config.split(",".toRegex()).toTypedArray()
                val areaList = ArrayList(Arrays.asList(*ppAreaCodes))
                if (areaList.contains(phone_code) || !isEmailBind) {
                    if (TextUtils.isEmpty(mobile)) {
                        phoneMenu.setTitle(
                            MicroContext.getApplication().getString(R.string.phone_number))
                        phoneMenu.setClick("1")
                        phoneMenu.setSubTitle(
                            MicroContext.getApplication().getString(R.string.never_bind))
                        phoneMenu.setTag("bindPhone")
                        phoneMenu.setItemContentDesc(
                            MicroContext.getApplication().getString(R.string.auto_test_center_phone))
                        phoneMenu.setTarget("")
                        accountList.add(phoneMenu)
                    }
                }
            }else{
                // With an empty config the area filter is skipped entirely, and a missing mobile
                // alone decides the row.
                if (TextUtils.isEmpty(mobile)) {
                    phoneMenu.setTitle(
                        MicroContext.getApplication().getString(R.string.phone_number))
                    phoneMenu.setClick("1")
                    phoneMenu.setSubTitle(
                        MicroContext.getApplication().getString(R.string.never_bind))
                    phoneMenu.setTag("bindPhone")
                    phoneMenu.setItemContentDesc(
                        MicroContext.getApplication().getString(R.string.auto_test_center_phone))
                    phoneMenu.setTarget("")
                    accountList.add(phoneMenu)
                }

            }
        }
        return accountList
    }

    /**
     * Read-only row for the bound email. Unlike bindEmailMenu it sets no click value or target.
     */
    fun accountEmailMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val userInstance = TuyaHomeSdk.getUserInstance().user
        if (userInstance != null) {
            val email = userInstance.email
            val loginEmailMenu = IMenuBean()
            if (!TextUtils.isEmpty(email)) {
                loginEmailMenu.setTitle(
                    MicroContext.getApplication().getString(R.string.login_change_email))
                loginEmailMenu.setSubTitle(userInstance.email)
                loginEmailMenu.setTag("email")
                accountList.add(loginEmailMenu)
            }
        }
        return accountList
    }

    /**
     * The complement of accountEmailMenu: for a signed-in user exactly one of the two yields a
     * row, depending on whether email is empty.
     */
    fun bindEmailMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val userInstance = TuyaHomeSdk.getUserInstance().user
        if (userInstance != null) {
            val email = userInstance.email
            val loginEmailMenu = IMenuBean()
            if (TextUtils.isEmpty(email)) {
                loginEmailMenu.setTitle(
                    MicroContext.getApplication().getString(R.string.login_email))
                loginEmailMenu.setClick("1")
                loginEmailMenu.setSubTitle(
                    MicroContext.getApplication().getString(R.string.never_bind))
                loginEmailMenu.setTag("bindEmail")
                loginEmailMenu.setItemContentDesc(
                    MicroContext.getApplication().getString(R.string.auto_test_center_phone))
                loginEmailMenu.setTarget("")
                accountList.add(loginEmailMenu)
            }
        }
        return accountList
    }
    /**
     * Row naming the provider the account registered through, with the social nickname as its
     * subtitle and no click value. A regFrom value without a mapping, such as 8, leaves
     * thirdAccount empty, so no row is added even though the tag was set.
     */
    fun thirdAccountMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val userInstance = TuyaHomeSdk.getUserInstance().user
        if (userInstance != null) {
            val thirdMenu = IMenuBean()
            var thirdAccount: String? = ""
            thirdMenu.setTag("thirdAccount")
            val registerFrom = userInstance.regFrom
            // regFrom values of third-party sign-ups
            when (registerFrom) {
                3 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_qq)
                4 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_weibo)
                5 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_facebook)
                6 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_twitter)
                7 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_wechat)
                10 -> thirdAccount =
                    MicroContext.getApplication().getString(R.string.account_google)
                else -> {
                }
            }
            if (!TextUtils.isEmpty(thirdAccount)) {
                thirdMenu.setTitle(thirdAccount)
                thirdMenu.setSubTitle(userInstance.snsNickname)
                accountList.add(thirdMenu)
            }
        }
        return accountList
    }
    /**
     * Region row that lists every country whose code equals the user's phone code, joined by "/".
     * For example, two entries with code "1" give "NameA/NameB". It returns null when the phone
     * code is empty but an empty list when no user is signed in, so callers must handle both.
     */
    fun getOldDomainMenu(): List<IMenuBean>? {
        val oldAreaList: ArrayList<IMenuBean> = ArrayList()
        val userBean = TuyaHomeSdk.getUserInstance().user
        if (userBean != null) {
            val mRegion_code = userBean.phoneCode
            if (!TextUtils.isEmpty(mRegion_code)) {
                val oldAllAreaList = StringBuilder()
                val loginCountryService = MicroContext.getServiceManager().findServiceByInterface<LoginCountryService>(LoginCountryService::class.java.name)
                // Uses the login service's table when the service is found, otherwise the bundled
                // country data.
                val areaList: ArrayList<CountryBean?> = if (loginCountryService != null) {
                    loginCountryService.getCountryBeans() as java.util.ArrayList<CountryBean?>
                } else {
                    CountryUtils.getCountriesData(MicroContext.getApplication())
                }
                for (bean in areaList) {
                    if (mRegion_code == bean?.code) {
                        // The separator is added only before the second and later names, so the
                        // result never starts or ends with a slash.
                        if (oldAllAreaList.isNotEmpty()) oldAllAreaList.append("/")
                        // Chinese names are used when the app locale is Chinese, English names
                        // otherwise.
                        if (TyCommonUtil.isZh(TuyaSdk.getApplication())) {
                            oldAllAreaList.append(bean.chinese)
                        } else {
                            oldAllAreaList.append(bean.english)
                        }

                    }
                }
                val oldAreaMenu = IMenuBean()
                oldAreaMenu.itemContentDesc = TuyaSdk.getApplication()
                    .getString(R.string.auto_test_center_site)
                oldAreaMenu.title = TuyaSdk.getApplication().getString(R.string.set_center_account)
                // This is an empty string when no entry matches, and the row is still added.
                oldAreaMenu.subTitle = oldAllAreaList.toString()
                oldAreaMenu.click = ""
                oldAreaMenu.tag = "region"
                oldAreaList.add(oldAreaMenu)
            } else {
                return null
            }
        }
        return oldAreaList
    }

    /**
     * Always returns one clickable row, whatever the sign-in state.
     */
    fun changePasswordMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val changePasswordMenuBean = IMenuBean()
        changePasswordMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_change_login_keyword))
        changePasswordMenuBean.setItemContentDesc(
            MicroContext.getApplication().getString(R.string.auto_test_center_changepw)
        )
        changePasswordMenuBean.setClick("1")
        changePasswordMenuBean.setTag("password")
        accountList.add(changePasswordMenuBean)
        return accountList
    }

    /**
     * The PackConfig value "is_gesture_support" decides support, with the bundled resource boolean
     * as its default. The switch row appears only once a gesture password is set. Switch mode is 1
     * when AccountModel reports the gesture must be entered, otherwise 2.
     */
    fun switchGesturePasswordMenu(): List<IMenuBean> {
        val isSupportGesture = PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().resources.getBoolean(R.bool.is_gesture_support))
        val accountList: ArrayList<IMenuBean> = ArrayList()
        if (isSupportGesture && isSetGesturePassword()) {
            val gesturePasswordSwitchMenu = IMenuBean()
            gesturePasswordSwitchMenu.setTag("gestureSwitch")
            gesturePasswordSwitchMenu.setTitle(
                MicroContext.getApplication().getString(R.string.ty_profile_gesture)
            )
            if (AccountModel.isNeedInputGesturePassword()) {
                gesturePasswordSwitchMenu.setSwitchMode(1)
            } else {
                gesturePasswordSwitchMenu.setSwitchMode(2)
            }
            gesturePasswordSwitchMenu.setItemContentDesc(
                MicroContext.getApplication().getString(R.string.auto_test_center_gesture)
            )
            gesturePasswordSwitchMenu.setSwitchBtnContentDesc(
                MicroContext.getApplication().getString(R.string.auto_test_gesture_password_open)
            )
            accountList.add(gesturePasswordSwitchMenu)
        }
        return accountList
    }

    /**
     * Uses the same gate as the switch row, so the two appear together. It routes to the
     * "change_gesture" page.
     */
    fun changeGesturePasswordMenu(): List<IMenuBean> {
        val isSupportGesture = PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().resources.getBoolean(R.bool.is_gesture_support))
        val accountList: ArrayList<IMenuBean> = ArrayList()
        if (isSupportGesture && isSetGesturePassword()) {
            val gesturePasswordChangeMenu = IMenuBean()
            gesturePasswordChangeMenu.setTag("gestureChange")
            gesturePasswordChangeMenu.setTitle(
                MicroContext.getApplication().getString(R.string.ty_change_gesture)
            )
            gesturePasswordChangeMenu.setItemContentDesc(
                MicroContext.getApplication()
                    .getString(R.string.auto_test_center_change_gesture)
            )
            gesturePasswordChangeMenu.setClick("1") //1允许被点击
            gesturePasswordChangeMenu.setTarget(SafetyRouteConstants.getUri("change_gesture"))
            accountList.add(gesturePasswordChangeMenu)
        }
        return accountList
    }

    /**
     * Inverse gate: shown only while no gesture password is set. With support on, either this row
     * or the switch-and-change pair appears, never both.
     */
    fun settingGesturePasswordMenu(): List<IMenuBean> {
        val isSupportGesture = PackConfig.getBoolean("is_gesture_support", TuyaSdk.getApplication().resources.getBoolean(R.bool.is_gesture_support))
        val accountList: ArrayList<IMenuBean> = ArrayList()
        if (isSupportGesture && !isSetGesturePassword()) {
            val gesturePwdSettingMenu = IMenuBean()
            gesturePwdSettingMenu.setTitle(
                MicroContext.getApplication().getString(R.string.ty_profile_gesture)
            )
            gesturePwdSettingMenu.setSubTitle(
                MicroContext.getApplication().getString(R.string.ty_gesture_not_set)
            )
            gesturePwdSettingMenu.setItemContentDesc(
                MicroContext.getApplication().getString(R.string.auto_test_center_gesture)
            )
            gesturePwdSettingMenu.setClick("1") //1允许被点击
            gesturePwdSettingMenu.setTag("gestureSetting")
            gesturePwdSettingMenu.setTarget(SafetyRouteConstants.getUri("gesture_guide"))
            accountList.add(gesturePwdSettingMenu)
        }
        return accountList
    }

    /**
     * Two-step login switch row, shown only when mfa.appOpen is 1, with switch mode 1 when
     * personOpen is 1 and 2 otherwise. For example, {"mfa":{"appOpen":1}} gives mode 2, and
     * {"mfa":{"appOpen":0,"personOpen":1}} gives no row although isCheckOn becomes true.
     */
    fun loginVerifyMenu(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        isAppOpen = false
        isCheckOn = false
        val userInstance = TuyaHomeSdk.getUserInstance().user
        if (userInstance != null) {
            val extras = userInstance.extras
            if (null != extras) {
                // third-party sign-ups have no login verification
                for (type in 3..8) {
                    // Returns before parsing, so the MFA flags stay off.
                    if (userInstance.regFrom == type) {
                        return accountList
                    }
                }
                // The expected shape is {"mfa":{"appOpen":1,"personOpen":1}}. personOpen is read
                // only when appOpen is present. Malformed JSON is logged, and the flags stay
                // off.
                if (extras.containsKey("setting")) {
                    try {
                        // The stored value is converted with toString() before parsing, and only
                        // JSONException is caught.
                        val setting: JSONObject =
                            JSON.parseObject(extras["setting"].toString())
                        if (null != setting.getJSONObject("mfa")) {
                            val mfa: JSONObject = setting.getJSONObject("mfa")
                            if (null != mfa.getInteger("appOpen")) {
                                val appOpen: Int? = mfa.getInteger("appOpen")
                                // Any value other than 1, for example 2, counts as off.
                                isAppOpen = appOpen == 1
                                if (null != mfa.getInteger("personOpen")) {
                                    val personOpen: Int? = mfa.getInteger("personOpen")
                                    isCheckOn = personOpen == 1
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // No row is added for a user with extras but no "setting" key, since isAppOpen
                // stays false. A null user or null extras also gives an empty list.
                if (isAppOpen) {
                    val loginVerifyMenu = IMenuBean()
                    loginVerifyMenu.setTag("loginVertify")
                    loginVerifyMenu.setTitle(
                        MicroContext.getApplication().getString(R.string.login_twice_vertify_switch)
                    )
                    if (isCheckOn) {
                        loginVerifyMenu.setSwitchMode(1)
                    } else {
                        loginVerifyMenu.setSwitchMode(2)
                    }
                    accountList.add(loginVerifyMenu)
                }
            }
        }
        return accountList
    }

    /**
     * Always returns one clickable row tagged "close", whatever the sign-in state.
     */
    fun addmenuTerminateAccount(): List<IMenuBean> {
        val accountList: ArrayList<IMenuBean> = ArrayList()
        val terminateAccountMenu = IMenuBean()
        terminateAccountMenu.setTag("close")
        terminateAccountMenu.setTitle(
            MicroContext.getApplication().getString(R.string.terminate_account)
        )
        terminateAccountMenu.setItemContentDesc(
            MicroContext.getApplication().getString(R.string.auto_test_center_blockup)
        )
        terminateAccountMenu.setClick("1")
        accountList.add(terminateAccountMenu)
        return accountList
    }
    /**
     * Returns null; this class builds rows but does not group them.
     */
    override fun getSafetyMenuList(): List<List<IMenuBean>>? {
        return null

    }
    /**
     * Reads the preference "setting_set_gesture_password", defaulting to false when unset. All
     * three gesture row builders branch on this value.
     */
    fun isSetGesturePassword(): Boolean {
        return PreferencesUtil.getBoolean(
            "setting_set_gesture_password",
            false
        )

    }

}
