package com.tuya.smart.safety.base.plug

import com.tuya.smart.uispec.list.bean.IUIItemBean

/** The row shown when a list is empty. */
class EmptyTextBean(val textContent: CharSequence?) : IUIItemBean
