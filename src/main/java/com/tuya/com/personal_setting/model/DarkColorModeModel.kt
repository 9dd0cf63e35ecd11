/*
 * Exposes TyTheme's appearance controls through IDarkColorModeModel: following the system setting,
 * forcing normal or dark mode, and reading the current UI mode and whether dark mode is supported.
 * The model keeps no state of its own, and each method calls TyTheme directly.
 */
package com.tuya.com.personal_setting.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.theme.TyTheme

class DarkColorModeModel (context: Context, safeHandler: SafeHandler) : BaseModel(context, safeHandler),
    IDarkColorModeModel {

    override fun enableFollowSystem() {
        TyTheme.enableFollowSystem()
    }

    override fun disableFollowSystem(): Int {
        return TyTheme.disableFollowSystem()
    }

    override fun enableNormalMode() {
        TyTheme.enableNormalMode()
    }

    override fun enableDarkMode() {
        TyTheme.enableDarkMode()
    }

    override fun getAppUiMode(): Int {
        return TyTheme.getAppUiMode()
    }

    override fun isSupportDarkMode(): Boolean {
        return TyTheme.isSupportDarkMode()
    }

    /**
     * Nothing to release, since the model holds no listeners or state.
     */
    override fun onDestroy() {

    }

    /**
     * MENU_TAG_TYPE_EMPTY has the same value as the "empty" tag that SettingRemoteDataSource puts
     * on spacer menus.
     */
    companion object {

        val MENU_TAG_TYPE_EMPTY = "empty"

        val MENU_TAG_TYPE_DARK_MODE_SWITCH = "dark_mode_switch"

        val MENU_TAG_TYPE_DARK_MODE = "dark_mode"
    }
}
