package com.tuya.smart.personalsdk.usecase

import com.tuyasmart.stencil.bean.MenuBean

/** The "me" page: its menu and what a row click does. */
interface ITuyaMyPageUseCase {
    fun getMenuList(): ArrayList<MenuBean>

    fun executeMenuBean(menu: MenuBean)
}
