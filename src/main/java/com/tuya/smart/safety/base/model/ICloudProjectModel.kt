/*
 * Loads the user's cloud projects and unbinds one; both answer through Business listeners, not
 * return values.
 */
package com.tuya.smart.safety.base.model

import com.tuya.smart.android.network.Business
import com.tuya.smart.personal.base.bean.CloudProjectBean

interface ICloudProjectModel {
    fun getCloudProjectList(listener: Business.ResultListener<ArrayList<CloudProjectBean>>)

    fun sendUnbind(listener: Business.ResultListener<Boolean>, cappid: String)
}
