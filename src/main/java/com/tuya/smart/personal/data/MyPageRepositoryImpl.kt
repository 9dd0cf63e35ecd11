package com.tuya.smart.personal.data

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.personal.RouterConstants
import com.tuyasmart.stencil.bean.MenuBean

/** The "me" page: the phone row (for a signed-in user), then homes, messages, help, more services, settings. */
class MyPageRepositoryImpl : IMyPageRepository {
    override fun getMenuList(): ArrayList<MenuBean> {
        val app = MicroContext.getApplication()
        val list = ArrayList<MenuBean>()
        val user = TuyaHomeSdk.getUserInstance().user
        if (user != null) {
            val phone = if (TextUtils.isEmpty(user.mobile)) app.getString(R.string.never_bind) else user.mobile
            // the verify icon makes the click go to binding or changing the phone number
            list.add(menuRow("phone", app.getString(R.string.phone_number), phone, null, "event_me_phone").apply { icon = "personal_me_verify" })
        }
        list.add(menuRow("home", app.getString(R.string.personal_home_manage), null, RouterConstants.getUri("family_manage"), "me_home"))
        list.add(menuRow("message", app.getString(R.string.personal_message_center), null, RouterConstants.getUri("message_center"), "me_message"))
        list.add(menuRow("help", app.getString(R.string.personal_help), null, RouterConstants.getUri("help"), "event_me_help"))
        list.add(menuRow("moreService", app.getString(R.string.personal_more_service), null, RouterConstants.getUri("more_service"), "me_more_service"))
        list.add(menuRow("setting", app.getString(R.string.personal_setting), null, RouterConstants.getUri("setting"), null))
        return list
    }
}

/** A menu row; [eventName] is the statistics event its click sends. */
internal fun menuRow(tag: String, title: String, subTitle: CharSequence?, uri: String?, eventName: String?) = MenuBean().apply {
    this.tag = tag
    this.title = title
    this.subTitle = subTitle
    this.uri = uri
    this.eventName = eventName
}
