package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import androidx.fragment.app.Fragment
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean

/**
 * The page that hosts Bluetooth + Wi-Fi pairing: it shows the presenter's fragments and gets the result.
 */
interface Contract {
    interface View {
        fun replaceFragment(fragment: Fragment)

        fun finishPage()

        /**
         * errorBean: why a device found could not be bound (a limited result), else null.
         */
        fun onConfigResult(
            success: Boolean,
            devId: String?,
            deviceName: String?,
            uuid: String,
            errorBean: TyDeviceActiveLimitBean? = null
        )
    }
}
