/*
 * Handles taps on "my page" menu items and builds their list from a repository. A tap runs through
 * a fixed order: check the tag, redirect temporary users, log analytics, clear the red dot,
 * resolve the route, then open it with UrlRouter. The login service is looked up from the
 * MicroContext service manager on each use, and a missing service is tolerated.
 */
package com.tuya.smart.personal.data

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.utils.StatUtils
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.UmengHelper

import java.util.ArrayList

class TuyaDefaultMyUseCase(context:Context) : ITuyaMyPageUseCase {

    private val mContext = context
    val myPageRepository: IMyPageRepository = MyPageRepositoryImpl()

    override fun getMenuList(): ArrayList<MenuBean> {
        return myPageRepository.getMenuList()
    }

    /**
     * A menu bean with an empty tag is ignored entirely: nothing is logged, no red dot is cleared
     * and no route is opened.
     */
    override fun executeMenuBean(menu: MenuBean) {
        if (TextUtils.isEmpty(menu.tag)) {
            return
        } else {
            // The "moreService" and "help" tags only change the flow for temporary users. For all
            // other tags and users, execution falls through to the steps below.
            when (menu.tag) {
                "moreService", "help" ->
                    if (isTemporaryUser()) {
                        gotoCompleteUserInfoViewController()
                        // Returning here means that, for a temporary user, no analytics event is
                        // logged and the red dot and route are left untouched.
                        return
                    }
                else -> {
                }
            }

            var eventName = menu.eventName
            if (!TextUtils.isEmpty(eventName)) {
                // Names starting with "event_" go to UmengHelper, and any other non-empty name
                // goes to StatUtils. For example, "event_help" goes to Umeng and "help_click" goes
                // to StatUtils.
                if (eventName.startsWith("event_")) {
                    UmengHelper.event(mContext, eventName)
                } else {
                    StatUtils.event(eventName)
                }
            }

            if (menu.isNeedShowRedDot) {
                // Changes the passed bean itself, so whoever renders that same object afterwards
                // sees no dot.
                menu.isNeedShowRedDot = false
            }

            var url = menu.uri
            val icon = menu.icon
            if (!icon.isNullOrEmpty()) {
                // Only the "personal_me_verify" icon overrides the menu's uri. A user with an
                // empty mobile gets the "bind_cellphone" route, and a user with a mobile set gets
                // "bind_cellphone_change".
                when(icon){
                    "personal_me_verify"->{
                        val user = TuyaHomeSdk.getUserInstance().user
                        if (TextUtils.isEmpty(user.mobile)) {
                            url = RouterConstants.getUri("bind_cellphone")
                        } else {
                            url = RouterConstants.getUri("bind_cellphone_change")
                        }
                    }
                }
            }

            // If the url is empty and no icon override applied, nothing is opened.
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.execute(mContext, url)
            }
        }
    }

    private fun isTemporaryUser(): Boolean {
        val userService = MicroContext.getServiceManager()
                .findServiceByInterface<LoginUserService?>(LoginUserService::class.java.name)
        // Comparing with true makes a missing service or a null flag count as a non-temporary
        // user.
        return userService?.isTemporaryUser == true
    }



    private fun gotoCompleteUserInfoViewController() {
        val userService = MicroContext.getServiceManager()
                .findServiceByInterface<LoginUserService>(LoginUserService::class.java.name)
        // If no login service is registered, the redirect silently does nothing.
        userService?.gotoCompleteUserInfoViewController(mContext)
    }
}
