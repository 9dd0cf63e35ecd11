/*
 * Supplies the "me" page's menu rows, as MyPageRepositoryImpl builds them.
 */
package com.tuya.smart.personal.data

import com.tuyasmart.stencil.bean.MenuBean

interface IMyPageRepository {
    fun getMenuList(): ArrayList<MenuBean>
}
