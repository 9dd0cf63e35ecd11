/*
 * Builds the account page's menu rows from the SDK's signed-in user, each made by menuRow with a
 * fixed tag.
 */
package com.tuya.smart.personal.data

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.personal.RouterConstants
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.TemperatureUtils

/** The account page: nickname, account (phone or e-mail), temperature unit, account and security. */
class AccountRepositoryImpl : IAccountRepository {
    override fun getMenuList(): ArrayList<MenuBean> {
        val list = ArrayList<MenuBean>()
        // With no signed-in user the list comes back empty, not partly filled.
        val user = TuyaHomeSdk.getUserInstance().user ?: return list
        val app = MicroContext.getApplication()
        list.add(menuRow("nickname", app.getString(R.string.personal_nickname), user.nickName, null, null))
        // Shows the phone number, falling back to the e-mail when no phone is set.
        list.add(menuRow("account", app.getString(R.string.account), if (TextUtils.isEmpty(user.mobile)) user.email else user.mobile, null, null))
        list.add(menuRow("tempUnit", app.getString(R.string.personal_temp_unit), TemperatureUtils.getTempUnitSign(), null, null))
        // Only this row carries a route; the others show a value and send no event.
        list.add(menuRow("safety", app.getString(R.string.personal_account_safety), null, RouterConstants.getUri("account_safety"), null))
        return list
    }
}
