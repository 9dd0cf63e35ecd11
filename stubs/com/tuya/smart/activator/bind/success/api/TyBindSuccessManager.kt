// Stand-in for the vendor bind-success module: holds the pairing result for the success page; the shell
// would open that page, this logs it (so the page never closes back to a result listener).
package com.tuya.smart.activator.bind.success.api

import android.app.Activity
import com.tuya.smart.activator.bind.success.api.interfaces.IResultListener
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.bean.DeviceBean

object TyBindSuccessManager {
    private var devices: List<DeviceBean> = emptyList()
    private var failures: List<TyDeviceActiveLimitBean> = emptyList()

    fun registerResultListener(listener: IResultListener) {
    }

    fun setDeviceList(devices: List<DeviceBean>, failures: List<TyDeviceActiveLimitBean>) {
        this.devices = devices
        this.failures = failures
    }

    fun actionStartPage(activity: Activity, from: Int, isPanelOpen: Boolean) {
        L.d("TyBindSuccessManager", "open the success page (from $from) with ${devices.size} bound, ${failures.size} limited")
    }
}
