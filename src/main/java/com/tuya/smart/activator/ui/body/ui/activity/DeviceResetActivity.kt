package com.tuya.smart.activator.ui.body.ui.activity

import android.content.Context
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean

/**
 * Reset instructions before pairing in a given link mode (through the current gateway for sub-devices).
 */
class DeviceResetActivity : ActivatorPageActivity() {
    override fun prompt(target: CategoryLevelThirdBean?, linkMode: Int, gwId: String?) =
        "重置${target?.display}后开始配网（配网模式$linkMode" + (gwId?.let { "，网关$it" } ?: "") + "）"

    companion object {
        @JvmStatic
        fun actionStart(context: Context, linkMode: Int) = start(context, DeviceResetActivity::class.java, linkMode)
    }
}
