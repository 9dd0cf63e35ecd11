package com.tuya.com.personal_setting.plug

import com.tuya.smart.uispec.list.bean.IUIItemBean

/** A row with a text and a check box; [isOpen] follows the box. */
class CheckBoxTextBean(val text: CharSequence?, var isOpen: Boolean) : IUIItemBean
