/*
 * Model that passes cloud project list and unbind requests to an AuthManageBusiness created in the
 * constructor, handing each caller's result listener straight through. Unbinding first reads the
 * signed-in user's uid, and results come back only through those listeners.
 */
package com.tuya.smart.safety.base.model

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.base.bean.CloudProjectBean
import com.tuya.smart.safety.base.business.AuthManageBusiness

class CloudProjectModel : BaseModel, ICloudProjectModel {
    override fun getCloudProjectList(listener: Business.ResultListener<ArrayList<CloudProjectBean>>) {
        // The constructor sets authManageBusiness, so this safe call runs once the model is built.
        authManageBusiness?.requestCappList(listener)
    }

    override fun onDestroy() {
    }

    private var authManageBusiness: AuthManageBusiness? = null


    constructor(context: Context, handler: SafeHandler?) : super(context, handler) {
        authManageBusiness = AuthManageBusiness()
    }


    override fun sendUnbind(listener: Business.ResultListener<Boolean>, cappid: String) {
        val user = TuyaHomeSdk.getUserInstance().user
        // With no signed-in user nothing is sent, and the listener is never called.
        if (user != null) {
            val uid = user.uid
            authManageBusiness?.unBindCapp(listener, cappid, uid)
        }
    }


    companion object {
        const val MENU_TAG_TYPE_EMPTY = "empty"
        const val MENU_TAG_TYPE_CLOUD_PROJECT = "cloudProject"
    }

}
