package com.tuya.smart.personal.plug

import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.uispec.list.bean.IUIItemBean

/** The row of third-party voice services, first three as tiles. */
class ThirdVoiceServiceBean(val list: List<SingleServiceBean>?) : IUIItemBean
