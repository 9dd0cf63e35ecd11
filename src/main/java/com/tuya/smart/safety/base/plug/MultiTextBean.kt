package com.tuya.smart.safety.base.plug

import com.tuya.smart.uispec.list.bean.IUIItemBean

/** A row with a title, an optional description and a subtitle (an arrow link, or a badge without description). */
class MultiTextBean(val text: CharSequence?, val descInfo: String?, val subTitle: CharSequence?) : IUIItemBean
