package com.tuya.smart.safety.base.model

import com.tuyasmart.stencil.utils.PreferencesUtil

object AccountModel {
    /** The gesture lock is on: the app asks for the gesture password when it opens. */
    fun isNeedInputGesturePassword(): Boolean = PreferencesUtil.getBoolean("gesture_password_open", false)
}
