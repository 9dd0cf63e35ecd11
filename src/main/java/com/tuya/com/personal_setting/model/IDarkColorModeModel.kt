package com.tuya.com.personal_setting.model

interface IDarkColorModeModel {
    fun enableFollowSystem()

    /** Keeps the mode shown now and returns it. */
    fun disableFollowSystem(): Int

    fun enableNormalMode()

    fun enableDarkMode()

    fun getAppUiMode(): Int

    fun isSupportDarkMode(): Boolean
}
