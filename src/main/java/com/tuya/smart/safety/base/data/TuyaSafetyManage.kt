/*
 * Returns a new TuyaDefaultSafetyUseCase on each call and ignores the context.
 */
package com.tuya.smart.safety.base.data

import android.content.Context
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase

object TuyaSafetyManage {

    fun getSafetyUseCase(context: Context): ITuyaSafetyUseCase = TuyaDefaultSafetyUseCase()
}
