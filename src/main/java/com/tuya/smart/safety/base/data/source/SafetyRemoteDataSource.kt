/*
 * Builds the account-security menu from the accountSecurity entries of configList.json, read
 * through PersonalMenuJsonFileParser, so the config decides which sections appear and in what
 * order. getSafetyMenuList returns null when the parser gives null, and otherwise walks the
 * entries in getConfigMenuBeans. Each known type maps to a section builder inherited from
 * BaseSafetyDataSource; empty results are dropped, and unknown types become a single row built
 * from the entry's icon, title and url. Spacer entries call getMenuBeansByType, which repeats the
 * same type mapping, to decide whether to keep themselves.
 */
package com.tuya.smart.safety.base.data.source

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.safety.SafetyRouteConstants
import com.tuya.smart.safety.base.utils.PersonalMenuBean
import com.tuya.smart.safety.base.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.IMenuBean

class SafetyRemoteDataSource : BaseSafetyDataSource() {

    /**
     * A null result differs from an empty list: a config whose entries are all invalid still
     * returns a non-null list with no sections.
     */
    override fun getSafetyMenuList(): List<List<IMenuBean>>? {
        val menuBeans = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "accountSecurity")
        if (menuBeans != null) {
            return getConfigMenuBeans(menuBeans);
        }
        return null
    }

    private fun getConfigMenuBeans(personalMenuBeans: List<PersonalMenuBean>?): List<List<IMenuBean>> {
        val parentList = mutableListOf<List<IMenuBean>>()
        // Null entries and entries with an empty type are skipped without affecting the ones after
        // them.
        if (personalMenuBeans != null && personalMenuBeans.size > 0) {
            val size = personalMenuBeans.size
            for (i in 0 until size) {
                val personalMenuBean = personalMenuBeans[i]
                if (personalMenuBean == null || TextUtils.isEmpty(personalMenuBean.getType())) {
                    continue
                }
                // Each case adds its section only when the builder returns a non-null, non-empty
                // list, so an unavailable feature removes its section instead of leaving a blank
                // one.
                when (personalMenuBean.getType()) {
                    "region" -> {
                        val oldDomainList = getOldDomainMenu()
                        if (oldDomainList != null && oldDomainList.size > 0) {
                            parentList.add(oldDomainList)
                        }
                    }
                    "email" -> {
                        val emailList = accountEmailMenu()
                        if (emailList != null && emailList.size > 0) {
                            parentList.add(emailList)
                        }
                    }
                    "phoneNumber" -> {
                        val mobileList = accountMobileMenu()
                        if (mobileList != null && mobileList.size > 0) {
                            parentList.add(mobileList)
                        }
                    }
                    "bindPhone" -> {
                        val bindPhoneList = bindPhoneMenu()
                        if (bindPhoneList != null && bindPhoneList.size > 0) {
                            parentList.add(bindPhoneList)
                        }
                    }
                    "bindEmail" -> {
                        val bindEmailList = bindEmailMenu()
                        if (bindEmailList != null && bindEmailList.size > 0) {
                            parentList.add(bindEmailList)
                        }
                    }
                    "empty" -> {
                        // Spacers are kept or dropped by getEmptyMenuBean, which needs the full
                        // entry list to check the types the spacer is bound to.
                        val emptyMenuBeanList = getEmptyMenuBean(personalMenuBean, personalMenuBeans)
                        if (emptyMenuBeanList != null) {
                            parentList.add(emptyMenuBeanList)
                        }
                    }
                    "password" -> {
                        val changePasswordList = changePasswordMenu()
                        if (changePasswordList != null && changePasswordList.size > 0) {
                            parentList.add(changePasswordList)
                        }
                    }
                    "gestureSwitch" -> {
                        val switchGesturePasswordList = switchGesturePasswordMenu()
                        if (switchGesturePasswordList != null && switchGesturePasswordList.size > 0) {
                            parentList.add(switchGesturePasswordList)
                        }
                    }
                    "gestureChange" -> {
                        val changeGestureList = changeGesturePasswordMenu()
                        if (changeGestureList != null && changeGestureList.size > 0) {
                            parentList.add(changeGestureList)
                        }
                    }
                    "gestureSetting" -> {
                        val settingGesturePasswordList = settingGesturePasswordMenu()
                        if (settingGesturePasswordList != null && settingGesturePasswordList.size > 0) {
                            parentList.add(settingGesturePasswordList)
                        }
                    }
                    "loginVertify" -> {
                        val loginVerifyList = loginVerifyMenu()
                        if (loginVerifyList != null && loginVerifyList.size > 0) {
                            parentList.add(loginVerifyList)
                        }
                    }
                    "close" -> {
                        val terminateAccountList = addmenuTerminateAccount()
                        if (terminateAccountList != null && terminateAccountList.size > 0) {
                            parentList.add(terminateAccountList)
                        }
                    }
                    "thirdAccount" -> {
                        val thirdAccountList = thirdAccountMenu()
                        if (thirdAccountList != null && thirdAccountList.size > 0) {
                            parentList.add(thirdAccountList)
                        }
                    }
                    else -> {
                        // Unknown types become a one-row section; convertToMenuBean returns null
                        // for an entry without a title, and that section is then skipped.
                        val itemBeans = mutableListOf<IMenuBean>()
                        val bean = convertToMenuBean(personalMenuBean);
                        if (bean != null) {
                            itemBeans.add(bean)
                            parentList.add(itemBeans)
                        }
                    }
                }
            }
        }

        return parentList;
    }

    /**
     * Returns null, dropping the spacer, only when the entry lists bindTypes and no entry of those
     * types yields a non-empty section; with no bindTypes the spacer is always kept. Example:
     * bindTypes ["email","bindEmail"] with both builders returning empty lists leaves index at -1
     * and gives null.
     */
    private fun getEmptyMenuBean(personalMenuBean: PersonalMenuBean, allMenuBeans: List<PersonalMenuBean>): List<IMenuBean>? {
        //相邻内容没有菜单,需要去掉占位空白
        val bindTypes: Array<String>? = personalMenuBean.getBindTypes()
        if (bindTypes != null && bindTypes.size > 0) {
            //获取相邻菜单项展示列表
            var index = -1
            val len = allMenuBeans.size
            // Every entry in the config is scanned, not only the spacer's neighbours; the break
            // leaves only the inner loop, so index ends at the last match, and only whether it is
            // still -1 matters.
            for (i in 0 until len) {
                val pMenuBean: PersonalMenuBean? = allMenuBeans.get(i)
                if (pMenuBean == null) {
                    continue
                }
                for (type in bindTypes) {
                    if (type == pMenuBean.getType()) {
                        val menuBeansByType: List<IMenuBean>? = getMenuBeansByType(pMenuBean)
                        if (menuBeansByType != null && menuBeansByType.size > 0) {
                            index = i
                            break
                        }
                    }
                }
            }
            if (index == -1) {
                return null
            }
        }
        //正常展示
        val itemBeans = mutableListOf<IMenuBean>()
        val emptyBean = IMenuBean().apply {
            tag = "empty"
            // The entry's height is stored in titleSize for the spacer row.
            titleSize = personalMenuBean.getHeight()
        }
        itemBeans.add(emptyBean)
        return itemBeans;
    }

    /**
     * Mirrors the type mapping of getConfigMenuBeans without adding sections. A null entry, a null
     * type or "empty" gives an empty list, so a spacer never counts another spacer as visible
     * content.
     */
    private fun getMenuBeansByType(personalMenuBean: PersonalMenuBean?): List<IMenuBean>? {
        val itemBeans = mutableListOf<IMenuBean>()
        if (personalMenuBean == null || personalMenuBean.getType() == null) {
            return itemBeans
        }
        when (personalMenuBean.getType()) {
            "region" -> return getOldDomainMenu()
            "email" -> return accountEmailMenu()
            "phoneNumber" -> return accountMobileMenu()
            "bindPhone" -> return bindPhoneMenu()
            "bindEmail" -> return bindEmailMenu()
            "empty" -> return itemBeans
            "password" -> return changePasswordMenu()
            "gestureSwitch" -> return switchGesturePasswordMenu()
            "gestureChange" -> return changeGesturePasswordMenu()
            "gestureSetting" -> return settingGesturePasswordMenu()
            "loginVertify" -> return loginVerifyMenu()
            "close" -> return addmenuTerminateAccount()
            "thirdAccount" -> return thirdAccountMenu()
            else -> {
                val bean = convertToMenuBean(personalMenuBean);
                if (bean != null) {
                    itemBeans.add(bean)
                }
            }
        }
        return itemBeans
    }

    /**
     * Looks up the icon name as a drawable in the app package; getIdentifier returns 0 when
     * nothing matches, and then no icon is set. The tag is the entry's type, and target is set
     * only when url is non-empty. A null entry gets a bare IMenuBean back rather than null.
     */
    private fun convertToMenuBean(personalMenuBean: PersonalMenuBean?): IMenuBean? {
        val bean = IMenuBean()
        if (personalMenuBean != null) {
            try {
                val iconId = MicroContext.getApplication().getResources().getIdentifier(personalMenuBean.getIcon(), "drawable", MicroContext.getApplication().getPackageName())
                if (iconId != 0) {
                    bean.setIconResId(iconId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(personalMenuBean.getTitle())) {
                return null
            }
            bean.setTitle(personalMenuBean.getTitle())
            if (!TextUtils.isEmpty(personalMenuBean.getUrl())) {
                bean.setTarget(SafetyRouteConstants.getUri(personalMenuBean.getUrl()))
            }
            bean.setTag(personalMenuBean.getType())
        }
        return bean
    }

}
