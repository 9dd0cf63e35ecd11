package com.tuya.smart.safety.base.controller

import com.tuyasmart.stencil.bean.MenuBean

/** The page that lists the user's cloud projects. */
interface ICloudProjectView {
    fun updateList(list: List<MenuBean>)

    /** No project is left: close the page so the page before shows the change. */
    fun finishActivityToRefresh()
}
