/*
 * One callback that hands over the SwitchMultiTextBean of the row concerned.
 */
package com.tuya.com.personal_setting.plug

interface OnSwitchMultiListener {
    fun onSwitchChanged(bean: SwitchMultiTextBean)
}
