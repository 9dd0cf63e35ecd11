/*
 * Supplies the account page's menu rows, as AccountRepositoryImpl builds them.
 */
package com.tuya.smart.personal.data

import com.tuyasmart.stencil.bean.MenuBean

interface IAccountRepository {
    fun getMenuList(): ArrayList<MenuBean>
}
