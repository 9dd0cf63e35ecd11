/*
 * A contract for whatever supplies the account and security menu as flat rows.
 */
package com.tuya.smart.safety.base.data

import com.tuyasmart.stencil.bean.MenuBean

interface ISafetyRepository {
    fun getSafetyMenuList(): ArrayList<MenuBean>
}
