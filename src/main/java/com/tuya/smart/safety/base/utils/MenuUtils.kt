package com.tuya.smart.safety.base.utils

import com.tuyasmart.stencil.bean.IMenuBean
import com.tuyasmart.stencil.bean.IPersonalMenuBean
import com.tuyasmart.stencil.bean.MenuBean

/** Turns menu sections into the rows of a list: each row's target becomes its uri, the row its data. */
object MenuUtils {
    fun IPersonalMenuBeansChangeToMenuBeans(sections: List<List<IPersonalMenuBean?>>?, divider: MenuBean?): List<MenuBean> =
        toMenuBeans(sections, divider)

    fun IMenuBeansChangeToMenuBeans(sections: List<List<IMenuBean>>?, divider: MenuBean?): List<MenuBean> =
        toMenuBeans(sections, divider)

    /** The rows of all sections in order, [divider] (if given) between two sections; none for null. */
    private fun toMenuBeans(sections: List<List<IPersonalMenuBean?>>?, divider: MenuBean?): ArrayList<MenuBean> {
        val list = ArrayList<MenuBean>()
        sections?.forEachIndexed { i, section ->
            if (i > 0 && divider != null) list.add(divider)
            for (row in section) {
                if (row == null) continue
                list.add(MenuBean().apply {
                    tag = row.tag
                    title = row.title
                    subTitle = row.subTitle
                    uri = row.target
                    itemContentDesc = row.itemContentDesc
                    switchMode = row.switchMode
                    titleSize = row.titleSize
                    iconResId = row.iconResId
                    data = row as? IMenuBean
                })
            }
        }
        return list
    }
}
