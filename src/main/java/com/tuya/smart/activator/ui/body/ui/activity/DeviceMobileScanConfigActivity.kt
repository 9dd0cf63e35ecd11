/*
 * Builds its prompt from the target category's display name and the link mode. With no category
 * set, string interpolation prints the name part as "null".
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean

/**
 * Pairing by scanning the code on the device's label (NB-IoT devices).
 */
class DeviceMobileScanConfigActivity : ActivatorPageActivity() {
    override fun prompt(target: CategoryLevelThirdBean?, linkMode: Int, gwId: String?) =
        "扫描${target?.display}标签上的二维码（配网模式$linkMode）"

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, linkMode: Int) =
            start(activity, DeviceMobileScanConfigActivity::class.java, linkMode)
    }
}
