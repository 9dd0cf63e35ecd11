/*
 * Chooses a menu source once, at construction. If parsing the bundled "configList.json" for
 * "accountSecurity" gives a non-null result, a SafetyLocalDataSource is used; otherwise a
 * SafetyRemoteDataSource is used. getSafetyMenuList then converts that source's rows into MenuBean
 * lists with the MenuUtils converter that matches the source type.
 */
package com.tuya.smart.safety.base.data

import com.tuya.smart.safety.base.data.source.BaseSafetyDataSource
import com.tuya.smart.safety.base.data.source.SafetyLocalDataSource
import com.tuya.smart.safety.base.data.source.SafetyRemoteDataSource
import com.tuya.smart.safety.base.utils.MenuUtils
import com.tuya.smart.safety.base.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.IPersonalMenuBean
import com.tuyasmart.stencil.bean.MenuBean

class SafetyrepositoryImpl : ISafetyRepository {

    /**
     * Set only in init, so the local-or-remote choice is fixed for the life of the repository.
     */
    var safetyDataSource : BaseSafetyDataSource
    init {
        val menuBeanFromJson = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json","accountSecurity")
        safetyDataSource = if (null == menuBeanFromJson) SafetyRemoteDataSource() else SafetyLocalDataSource()
    }

    override fun getSafetyMenuList(): ArrayList<MenuBean> {

        // Local rows are cast to groups of IPersonalMenuBean before conversion, while remote rows
        // go to the IMenuBean converter as returned.
        return if (safetyDataSource is SafetyLocalDataSource) {
            val lists: List<MutableList<IPersonalMenuBean?>> = safetyDataSource.getSafetyMenuList() as List<MutableList<IPersonalMenuBean?>>
            MenuUtils.IPersonalMenuBeansChangeToMenuBeans(lists, null) as java.util.ArrayList<MenuBean>
        } else {
            MenuUtils.IMenuBeansChangeToMenuBeans(safetyDataSource.getSafetyMenuList(),null) as java.util.ArrayList<MenuBean>
        }
    }
}
