package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean

/**
 * Pairing by scanning the code on the device's label (NB-IoT devices).
 */
class DeviceMobileScanConfigActivity : ActivatorPageActivity() {
    override fun prompt(target: CategoryLevelThirdBean?, linkMode: Int, gwId: String?) =
        "Scan the code on the label of ${target?.display} (link mode $linkMode)"

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, linkMode: Int) =
            start(activity, DeviceMobileScanConfigActivity::class.java, linkMode)
    }
}
