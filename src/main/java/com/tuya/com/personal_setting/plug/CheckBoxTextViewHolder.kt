/*
 * Holds the title view and animated check box of one checkbox row and copies a CheckBoxTextBean
 * into them. update stores the bean in the box's tag, which the shared listener of
 * CheckBoxTextUIDelegate casts back on each toggle. It then sets the title and brings the box into
 * line with isOpen.
 */
package com.tuya.com.personal_setting.plug

import android.view.View
import android.widget.TextView

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.CheckBoxWithAnim

class CheckBoxTextViewHolder(itemView: View) : AbsTextViewHolder<CheckBoxTextBean>(itemView) {

    val titleView: TextView? = itemView.findViewById<View>(R.id.tv_title_delegate) as TextView

    private val checkBox: CheckBoxWithAnim? = itemView.findViewById<View>(R.id.ck_img) as CheckBoxWithAnim

    fun getsSb(): CheckBoxWithAnim? {
        return checkBox
    }

    fun updateSwitchListener(listener: CheckBoxWithAnim.OnCheckedChangeListener){
        if (null != checkBox) {
            checkBox.setOnCheckedChangeListener(listener)
        }
    }

    override fun update(dataBean: CheckBoxTextBean) {
        super.update(dataBean)
        if (checkBox != null){
            // The bean must be in the tag before a toggle reaches the shared listener, because
            // that listener casts the tag back to CheckBoxTextBean.
            checkBox.tag = dataBean
        }
        if (titleView != null) {
            titleView.text = dataBean.text
        }


        // setChecked is called only when the box differs from isOpen. For example, isOpen true
        // with the box unchecked checks it, while isOpen true with the box already checked leaves
        // it alone. A null box throws NullPointerException.
        if (dataBean.isOpen){
            if (checkBox?.isChecked == null){
                throw NullPointerException()
            } else if (!checkBox?.isChecked!!){
                if (checkBox != null){
                    checkBox.setChecked(dataBean.isOpen)
                }
            }
        } else {
            if (checkBox?.isChecked == null){
                throw NullPointerException()
            } else if (checkBox?.isChecked!!) {
                if (checkBox != null) {
                    checkBox.setChecked(dataBean.isOpen)
                }
            }
        }
    }

}
