package com.tuya.smart.activator.ui.body.ui.activity

import android.content.Context
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean

/**
 * Wi-Fi choice for a device that pairs only by EZ or AP mode.
 */
class WifiChooseActivity : ActivatorPageActivity() {
    override fun prompt(target: CategoryLevelThirdBean?, linkMode: Int, gwId: String?) =
        "为${target?.display}选择2.4GHz Wi-Fi网络"

    companion object {
        @JvmStatic
        fun actionStart(context: Context) = start(context, WifiChooseActivity::class.java, -1)
    }
}
