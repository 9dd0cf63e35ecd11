/*
 * Supplies the fixed default settings menu by ordering the base class entries into groups
 * separated by empty entries.
 */
package com.tuya.com.personal_setting.data.source

import com.tuyasmart.stencil.app.ApiConfig
import com.tuyasmart.stencil.app.Wgine
import com.tuyasmart.stencil.bean.MenuBean

class SettingLocalDataSource(): BaseSettingDataSource(){
    override fun getSettingMenuList(): List<MenuBean>? {
        return getDefaultMenuBeans()

    }

    private fun getDefaultMenuBeans(): List<MenuBean> {
        val menuBeans = ArrayList<MenuBean>()
        menuBeans.add(emptyMenu)
        menuBeans.add(accountMenu)
        menuBeans.add(emptyMenu)
        // The sound, push and diagnosis getters never return null, so the !! on them cannot throw.
        menuBeans.add(soundMenu!!)
        menuBeans.add(pushMenu!!)
        // absent when home device discovery is disabled in the pack config
        val scanMenu = deviceScanMenu
        if (scanMenu != null) {
            menuBeans.add(scanMenu)
        }
        menuBeans.add(emptyMenu)
        menuBeans.add(aboutMenu)
        menuBeans.add(emptyMenu)
        menuBeans.add(diagnosisMenu!!)
        menuBeans.add(cacheMenu)
        // Mirrors languageMenu's own ONLINE check, so the !! below always finds an entry.
        if (Wgine.getEnv() !== ApiConfig.EnvConfig.ONLINE) {
            menuBeans.add(languageMenu!!)
        }

        // Each read of these getters builds a new MenuBean, so the entry added is a second
        // instance built after the null check.
        if (developerDebugMenu != null) {
            menuBeans.add(emptyMenu)
            menuBeans.add(developerDebugMenu!!)
        }
        if (logOutMenu != null){
            menuBeans.add(emptyMenu)
            menuBeans.add(logOutMenu!!)
        }
        return menuBeans
    }
}
