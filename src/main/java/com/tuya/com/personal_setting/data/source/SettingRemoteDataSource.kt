/*
 * Builds the settings menu list from a JSON config. getSettingMenuList reads the "setting" entries
 * of configList.json through PersonalMenuJsonFileParser, and getConfigMenuBeans maps each entry,
 * in config order, to a MenuBean. Known type strings select a prebuilt menu inherited from
 * BaseSettingDataSource, "empty" becomes a spacer through getEmptyMenuBean, and any other type is
 * built from the entry's icon, title and url by convertToMenuBean. getMenuBeansByType repeats the
 * same type mapping so that getEmptyMenuBean can inspect other entries, and any entry that
 * resolves to null is dropped rather than breaking the list.
 */
package com.tuya.com.personal_setting.data.source

import android.text.TextUtils

import com.tuya.com.personal_setting.SettingRouterConstants
import com.tuya.com.personal_setting.utils.PersonalMenuBean
import com.tuya.com.personal_setting.utils.PersonalMenuJsonFileParser
import com.tuya.smart.api.MicroContext
import com.tuyasmart.stencil.bean.IMenuBean
import com.tuyasmart.stencil.bean.MenuBean

class SettingRemoteDataSource: BaseSettingDataSource() {
    override fun getSettingMenuList(): List<MenuBean>? {
        // A null parse result returns null, while a parsed list yields a non-null list that may be
        // empty.
        val jsonMenus = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "setting")
        if (jsonMenus != null){
            return getConfigMenuBeans(jsonMenus)
        }
        return null
    }

    /**
     * A null or empty input gives an empty list, not null, and the output keeps the config order
     * minus the entries that were skipped.
     */
    private fun getConfigMenuBeans(personalMenuBeans: List<PersonalMenuBean>?): List<MenuBean>? {
        val menuBeans: MutableList<MenuBean> = ArrayList<MenuBean>()
        if (personalMenuBeans != null && personalMenuBeans.size > 0) {
            for (i in personalMenuBeans.indices) {
                val personalMenuBean: PersonalMenuBean? = personalMenuBeans.get(i)
                // Null entries and entries with a null or empty type are skipped and never reach
                // the fallback converter.
                if (personalMenuBean == null || TextUtils.isEmpty(personalMenuBean.getType())) {
                    continue
                }
                // Each branch adds the inherited menu only when it is non-null, so a menu the base
                // class does not supply disappears from the list.
                when (personalMenuBean.getType()) {
                    "account" -> {
                        val accountMenu: MenuBean? = this.accountMenu
                        if (accountMenu != null) {
                            menuBeans.add(accountMenu)
                        }
                    }

                    "logout" -> {
                        val logOutMenu: MenuBean? = this.logOutMenu
                        if (logOutMenu != null) {
                            menuBeans.add(logOutMenu)
                        }
                    }

                    "push" -> {
                        val pushMenu: MenuBean? = this.pushMenu
                        if (pushMenu != null) {
                            menuBeans.add(pushMenu)
                        }
                    }

                    "scan" -> {
                        val deviceScanMenu: MenuBean? = this.deviceScanMenu
                        if (deviceScanMenu != null) {
                            menuBeans.add(deviceScanMenu)
                        }
                    }

                    "about" -> {
                        val aboutMenu: MenuBean? = this.aboutMenu
                        if (aboutMenu != null) {
                            menuBeans.add(aboutMenu)
                        }
                    }
                    "cache" -> {
                        val cacheMenu: MenuBean? = this.cacheMenu
                        if (cacheMenu != null) {
                            menuBeans.add(cacheMenu)
                        }
                    }
                    "language-debug" -> {
                        val languageMenu: MenuBean? = this.languageMenu
                        if (languageMenu != null) {
                            menuBeans.add(languageMenu)
                        }
                    }
                    "language" -> {
                        val languageDebugMenu: MenuBean? = this.developerDebugMenu
                        if (languageDebugMenu != null) {
                            menuBeans.add(languageDebugMenu)
                        }
                    }
                    "empty" -> {
                        // The whole list is passed because a spacer's visibility depends on the
                        // types of other entries.
                        val emptyMenu: MenuBean? = getEmptyMenuBean(personalMenuBean,personalMenuBeans)
                        if (emptyMenu != null) {
                            menuBeans.add(emptyMenu)
                        }
                    }
                    "sound" -> {
                        val soundMenu: MenuBean? = this.soundMenu
                        if (soundMenu != null) {
                            menuBeans.add(soundMenu)
                        }
                    }
                    "network" -> {
                        val diagnosisMenu: MenuBean? = this.diagnosisMenu
                        if (diagnosisMenu != null) {
                            menuBeans.add(diagnosisMenu)
                        }
                    }
                    else ->  {
                        // Unknown types are treated as custom entries, and one without a title
                        // comes back null and is left out.
                        val menu: MenuBean? = convertToMenuBean(personalMenuBean)
                        if (menu != null) {
                            menuBeans.add(menu)
                        }
                    }
                }
            }

        }
        return menuBeans
    }

    // A spacer with bound types is only shown when one of the bound types yields a tagged menu
    private fun getEmptyMenuBean(personalMenuBean: PersonalMenuBean,personalMenuBeans:List<PersonalMenuBean>): MenuBean? {
        // A spacer with null or empty bindTypes is always kept. For example, with bindTypes
        // ["push"] and a "push" entry in the list, the spacer is kept only if pushMenu is non-null
        // with a non-empty tag; otherwise null is returned and the spacer is dropped.
        val bindTypes = personalMenuBean.bindTypes
        if (bindTypes != null && bindTypes.size > 0) {
            var isLinekdMenu = false
            for (i in personalMenuBeans.indices) {
                val item: PersonalMenuBean? = personalMenuBeans.get(i)
                if (item == null) {
                    continue
                }
                for (j in 0 until bindTypes.size) {
                    if (bindTypes.get(j).equals(item.getType())) {
                        val bindMenu = getMenuBeansByType(item)
                        if (bindMenu != null && !TextUtils.isEmpty(bindMenu.getTag())) {
                            isLinekdMenu = true
                            // This break leaves only the inner loop, so the outer scan keeps
                            // running, but nothing resets the flag once it is set.
                            break
                        }
                    }
                }
            }
            if (!isLinekdMenu) {
                return null
            }
        }
        return getEmptyMenu(personalMenuBean)
    }


    /**
     * Uses the same type mapping as getConfigMenuBeans but returns the menu instead of adding it.
     * For a null entry, a null type or "empty", the new MenuBean created on the first line is
     * returned.
     */
    private fun getMenuBeansByType(personalMenuBean: PersonalMenuBean?): MenuBean? {
        var menuBean: MenuBean? = MenuBean()
        if (personalMenuBean != null && personalMenuBean.type != null) {
            when (personalMenuBean.type) {
                "account" -> menuBean = this.accountMenu
                "logout" -> menuBean = this.logOutMenu
                "push" -> menuBean = this.pushMenu
                "scan" -> menuBean = this.deviceScanMenu
                "about" -> menuBean = this.aboutMenu
                "cache" -> menuBean = this.cacheMenu
                "language-debug" -> menuBean = this.languageMenu
                "language" -> menuBean = this.developerDebugMenu
                "empty" -> menuBean
                "sound" -> menuBean = this.soundMenu
                "network" -> menuBean = this.diagnosisMenu
                else -> menuBean = convertToMenuBean(personalMenuBean)
            }
        }
        return menuBean
    }

    /**
     * A null input yields a blank MenuBean rather than null, while a non-null input with no title
     * yields null.
     */
    private fun convertToMenuBean(personalMenuBean: PersonalMenuBean?): MenuBean? {
        val menuBean = MenuBean()
        if (personalMenuBean != null) {
            try {
                // getIdentifier searches the app's drawables for the icon name and returns 0 when
                // none matches, in which case no icon id is set. An exception from the lookup is
                // printed, and the entry is still built without an icon.
                val result: Int = MicroContext.getApplication().getResources().getIdentifier(
                    personalMenuBean.getIcon(), "drawable",
                    MicroContext.getApplication().getPackageName()
                )
                if (result != 0) {
                    menuBean.setIconResId(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(personalMenuBean.getTitle())) {
                menuBean.setTitle(personalMenuBean.getTitle())
            } else {
                return null
            }
            if (!TextUtils.isEmpty(personalMenuBean.getUrl())) {
                menuBean.setUri(SettingRouterConstants.getUri(personalMenuBean.getUrl()))
            }
            // The entry's type becomes the tag, and getEmptyMenuBean checks this tag when deciding
            // whether to keep a spacer.
            menuBean.setTag(personalMenuBean.getType())
            makeMockData(menuBean)
        }
        return menuBean
    }

    /**
     * The entry's height is stored as the title size on both the MenuBean and its IMenuBean data,
     * and both carry the "empty" tag.
     */
    private fun getEmptyMenu(personalMenuBean: PersonalMenuBean): MenuBean? {
        val menuBean = MenuBean()
        menuBean.setTag("empty")
        menuBean.setTitleSize(personalMenuBean.height)
        val iMenuBean: IMenuBean = IMenuBean()
        iMenuBean.setTag("empty")
        iMenuBean.setTitleSize(personalMenuBean.height)
        menuBean.setData(iMenuBean)
        return menuBean
    }
}
