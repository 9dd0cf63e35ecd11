/*
 * One callback that hands over the CheckBoxTextBean of the row concerned.
 */
package com.tuya.com.personal_setting.plug

interface OnCheckBoxChangedListener {
    fun onSwitchChanged(bean: CheckBoxTextBean)
}
