package com.tuya.smart.safety.base.data.source

import com.tuyasmart.stencil.bean.IMenuBean

interface ISafetyDataSource {
    /** The account and security rows in sections; null when this source has no menu. */
    fun getSafetyMenuList(): List<List<IMenuBean>>?
}
