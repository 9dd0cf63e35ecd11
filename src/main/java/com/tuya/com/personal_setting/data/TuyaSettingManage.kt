/*
 * Hands out a new TuyaDefaultSettingUseCase bound to the given context on every call.
 */
package com.tuya.com.personal_setting.data

import android.content.Context
import com.tuya.smart.personalsdk.usecase.ITuyaSettingUseCase

object TuyaSettingManage {

    fun getTuyaSettingUseCase(context: Context) : ITuyaSettingUseCase {
        return TuyaDefaultSettingUseCase(context)
    }

}
