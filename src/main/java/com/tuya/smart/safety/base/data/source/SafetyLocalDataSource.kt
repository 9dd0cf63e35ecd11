/*
 * Builds the account-security menu locally as a list of sections, each a list of IMenuBean rows,
 * from the signed-in user held by TuyaHomeSdk, the country config from LoginCountryService and
 * packaging flags from PackConfig. getSafetyMenuList hands off to getDefaultMenuBeans, which fixes
 * the section order: account rows, the inherited old-domain section, password and gesture rows,
 * then the inherited terminate-account section. Rows carry a tag string and, when tappable, click
 * set to "1" plus a target. rePassword writes the two class flags on every call before reading
 * them, so they hold only the last build's result.
 */
package com.tuya.smart.safety.base.data.source

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.login.country.api.service.LoginCountryService
import com.tuya.smart.personal.R
import com.tuya.smart.safety.SafetyRouteConstants
import com.tuya.smart.safety.base.model.AccountModel
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig
import com.tuyasmart.stencil.bean.IMenuBean
import java.util.ArrayList
import java.util.Arrays

class SafetyLocalDataSource : BaseSafetyDataSource() {

    /**
     * Reset to false on each build, then set only when the user's setting JSON carries the mfa
     * fields.
     */
    private var isAppOpen: Boolean = false
    /**
     * Whether the mfa personOpen value equals 1; it is reset together with isAppOpen and read only
     * once isAppOpen is true, where it picks the switch mode.
     */
    private var isCheckOn = false

    override fun getSafetyMenuList(): List<List<IMenuBean>> {
        return getDefaultMenuBeans()
    }

    private fun getDefaultMenuBeans(): List<List<IMenuBean>> {
        val parentList = mutableListOf<List<IMenuBean>>()
        parentList.add(addAccount())
        // The !! makes a null result from getOldDomainMenu throw a NullPointerException here
        // instead of leaving the section out, unlike SafetyRemoteDataSource, which skips null or
        // empty sections.
        parentList.add(getOldDomainMenu()!!)
        parentList.add(rePassword())
        //注销账号
        parentList.add(addmenuTerminateAccount())
        return parentList
    }

    /**
     * Returns an empty list when no user is signed in; otherwise a spacer row sized 16, then
     * phone, email and, for some regFrom values, a third-party account row. With a country config
     * set, the phone row appears if the user's phoneCode is in the comma-separated list or the
     * user has not bound only an email. Without a config, it appears only as the bind prompt when
     * no mobile is bound.
     */
    fun addAccount(): List<IMenuBean> {
        val list = arrayListOf<IMenuBean>()
        val user = TuyaHomeSdk.getUserInstance().user
        user?.let {
            val emptyItem = IMenuBean().apply {
                tag = "empty"
                titleSize = 16
            }
            list.add(emptyItem)
            val phoneItem = IMenuBean()
            val mobile = it.mobile
            val phoneCode = it.phoneCode
            val email = it.email
            // True only when an email is bound and no mobile is; for example email set and mobile
            // empty gives true.
            val onlyBindEmail = !TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)

            val loginCountryService = MicroContext.getServiceManager().findServiceByInterface<LoginCountryService>(LoginCountryService::class.java.name)
            val countryConfig = loginCountryService.getCountryConfig(MicroContext.getApplication())

            if (!TextUtils.isEmpty(countryConfig)) {
                // Splitting "12,34" gives ["12","34"]; contains is an exact string match against
                // phoneCode, so a space around an entry prevents a match.
                val split = countryConfig.split(",".toRegex()).toTypedArray()
                val strings = Arrays.asList(*split)
                val isSupportCountry = ArrayList(strings).contains(phoneCode)
                // Example: phoneCode not listed but a mobile bound makes onlyBindEmail false, so
                // the row still shows the bound number.
                if (isSupportCountry || !onlyBindEmail) {
                    if (TextUtils.isEmpty(mobile)) {
                        phoneItem.title = MicroContext.getApplication().getString(R.string.phone_number)
                        phoneItem.click = "1"
                        phoneItem.subTitle = MicroContext.getApplication().getString(R.string.never_bind)
                        phoneItem.tag = "bindPhone"
                        phoneItem.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_phone)
                        phoneItem.target = ""
                    } else {
                        phoneItem.title = MicroContext.getApplication().getString(R.string.phone_number)
                        phoneItem.subTitle = it.getMobile()
                        phoneItem.click = ""
                        phoneItem.tag = "phoneNumber"
                    }
                    list.add(phoneItem)
                }
            } else{
                if (TextUtils.isEmpty(mobile)) {
                    phoneItem.title = MicroContext.getApplication().getString(R.string.phone_number)
                    phoneItem.click = "1"
                    phoneItem.subTitle = MicroContext.getApplication().getString(R.string.never_bind)
                    phoneItem.tag = "bindPhone"
                    phoneItem.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_phone)
                    phoneItem.target = ""
                    list.add(phoneItem)
                }
            }
            val emailItem = IMenuBean()
            // The email row is always added: the bound address with no click, or a bind prompt
            // with click "1" and an empty target.
            if (!TextUtils.isEmpty(email)) {
                emailItem.title = MicroContext.getApplication().getString(R.string.login_change_email)
                emailItem.subTitle = it.getEmail()
                emailItem.tag = "email"
            } else {
                emailItem.title = MicroContext.getApplication().getString(R.string.login_email)
                emailItem.click = "1"
                emailItem.subTitle = MicroContext.getApplication().getString(R.string.never_bind)
                emailItem.tag = "bindEmail"
                emailItem.itemContentDesc = MicroContext.getApplication().getString(R.string.auto_test_center_phone)
                emailItem.target = ""
            }
            list.add(emailItem)

            val thirdItem = IMenuBean()
            thirdItem.tag = "thirdAccount"
            val regFrom = it.regFrom
            // regFrom values with no mapped string give an empty title, and the row is then left
            // out.
            var title = when (regFrom) {
                3 -> MicroContext.getApplication().getString(R.string.account_qq)
                4 -> MicroContext.getApplication().getString(R.string.account_weibo)
                5 -> MicroContext.getApplication().getString(R.string.account_facebook)
                6 -> MicroContext.getApplication().getString(R.string.account_twitter)
                7 -> MicroContext.getApplication().getString(R.string.account_wechat)
                10 -> MicroContext.getApplication().getString(R.string.account_google)
                else -> ""
            }
            if (!TextUtils.isEmpty(title)) {
                thirdItem.title = title
                thirdItem.subTitle = it.getSnsNickname()
                list.add(thirdItem)
            }
        }
        return list
    }

    /**
     * Returns the password row, then gesture rows if the build supports gestures, then a
     * login-verification switch only when the user's setting extra enables it. The early return
     * for regFrom 3 to 8 still returns the password and gesture rows built so far.
     */
    private fun rePassword(): List<IMenuBean> {
        val list = arrayListOf<IMenuBean>()
        val passwordItem = IMenuBean()
        passwordItem.title = MicroContext.getApplication().getString(R.string.ty_change_login_keyword)
        passwordItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_changepw))
        passwordItem.click = "1"
        passwordItem.tag = "password"
        list.add(passwordItem)
        //是否支持手势解锁
        val application = TuyaSdk.getApplication()
        // The PackConfig value takes precedence; the resource boolean serves only as its default.
        val supportGesture = PackConfig.getBoolean("is_gesture_support", application.resources.getBoolean(R.bool.is_gesture_support))
        if (supportGesture) {
            // With a gesture password set, two rows appear, the switch and a change entry;
            // otherwise a single setup row routes to the gesture guide.
            if (isSetGesturePassword()) {
                val gestureSwitchItem = IMenuBean()
                gestureSwitchItem.tag = "gestureSwitch"
                gestureSwitchItem.title = MicroContext.getApplication().getString(R.string.ty_profile_gesture)

                // Switch mode 1 when gesture input is required, else 2; the verification switch
                // below uses the same 1/2 pairing.
                if (AccountModel.isNeedInputGesturePassword()) {
                    gestureSwitchItem.setSwitchMode(1)
                } else {
                    gestureSwitchItem.setSwitchMode(2)
                }

                gestureSwitchItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture))
                gestureSwitchItem.switchBtnContentDesc = (MicroContext.getApplication().getString(R.string.auto_test_gesture_password_open))
                list.add(gestureSwitchItem)
                val gestureItem = IMenuBean()
                gestureItem.tag = "gestureChange"
                gestureItem.title = MicroContext.getApplication().getString(R.string.ty_change_gesture)
                gestureItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_change_gesture))
                gestureItem.click = "1"
                gestureItem.target = SafetyRouteConstants.getUri("change_gesture")
                list.add(gestureItem)
            } else {
                val gestureItem = IMenuBean()
                gestureItem.title = MicroContext.getApplication().getString(R.string.ty_profile_gesture)
                gestureItem.subTitle = MicroContext.getApplication().getString(R.string.ty_gesture_not_set)
                gestureItem.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_center_gesture))
                gestureItem.click = "1"
                gestureItem.tag = "gestureSetting"
                gestureItem.target = SafetyRouteConstants.getUri("gesture_guide")
                list.add(gestureItem)
            }
        }
        // Reset before parsing so that a user without the setting, a failed parse or the early
        // return below leaves both flags false instead of values from an earlier build.
        isAppOpen = false
        isCheckOn = false
        val user = TuyaHomeSdk.getUserInstance().user
        if (user != null) {
            val extras = user!!.extras
            if (extras != null) {
                //第三方用户不能设置二次校验
                for (i in 3..8) {
                    if (user!!.regFrom == i) {
                        return list
                    }
                }
                if (extras.containsKey("setting")) {
                    try {
                        // The setting extra is parsed from its string form. A JSONException is
                        // logged and leaves the flags off.
                        val setting = JSON.parseObject(extras["setting"].toString())
                        if (setting.getJSONObject("mfa") != null) {
                            val mfa = setting.getJSONObject("mfa")
                            // personOpen is read only when appOpen is present; a missing appOpen
                            // leaves both flags false even if personOpen is 1.
                            if (mfa.getInteger("appOpen") != null) {
                                val appOpen = mfa.getInteger("appOpen")
                                isAppOpen = appOpen != null && appOpen == 1

                                if (mfa.getInteger("personOpen") != null) {
                                    val personOpen = mfa.getInteger("personOpen")
                                    isCheckOn = personOpen != null && personOpen == 1
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                // The row is built only when appOpen equals 1, and its switch mode follows
                // personOpen.
                if (isAppOpen) {
                    val loginVerifyItem = IMenuBean()
                    loginVerifyItem.tag = "loginVertify"
                    loginVerifyItem.title = MicroContext.getApplication().getString(R.string.login_twice_vertify_switch)
                    if (isCheckOn) {
                        loginVerifyItem.setSwitchMode(1)
                    } else {
                        loginVerifyItem.setSwitchMode(2)
                    }
                    list.add(loginVerifyItem)
                }
            }
        }
        return list
    }
}
