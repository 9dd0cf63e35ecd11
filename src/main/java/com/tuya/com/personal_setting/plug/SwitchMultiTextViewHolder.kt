/*
 * Holds the title, subtitle and SwitchButton of one switch row and copies a SwitchMultiTextBean
 * into them. update puts the bean in the switch's tag for the shared listener of
 * SwitchMultiTextUIDelegate, fills both texts, and then changes the switch only when its state
 * differs from isOpen.
 */
package com.tuya.com.personal_setting.plug

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.SwitchButton

class SwitchMultiTextViewHolder(itemView: View) : AbsTextViewHolder<SwitchMultiTextBean>(itemView) {

    val titleView: TextView? = itemView.findViewById<View>(R.id.tv_title_delegate) as TextView

    private val subTitleView: TextView? = itemView.findViewById<View>(R.id.tv_descinfo_delegate) as TextView

    private val sSb: SwitchButton? = itemView.findViewById<View>(R.id.sb_subtitle) as SwitchButton

    fun getsSb(): SwitchButton? {
        return sSb
    }

    fun updateSwitchListener(listener: CompoundButton.OnCheckedChangeListener){
        if (null != sSb) {
            sSb.setOnCheckedChangeListener(listener)
        }
    }

    override fun update(dataBean: SwitchMultiTextBean) {
        super.update(dataBean)
        if (sSb != null){
            // The bean must be in the tag before a toggle reaches the shared listener, because
            // that listener casts the tag back to SwitchMultiTextBean.
            sSb.tag = dataBean
        }

        if (null != titleView) {
            titleView.text = dataBean.getText()

        }
        if (null != subTitleView) {
            subTitleView.text = dataBean.getSubTitle()
        }

        // setCheckedImmediately is called only when the switch differs from isOpen. For example,
        // isOpen false with the switch on turns it off, while isOpen false with the switch off
        // changes nothing. A null switch throws NullPointerException.
        if (dataBean.isOpen){
            if (sSb?.isChecked == null){
                throw NullPointerException()
            }else if (!sSb.isChecked){
                if (sSb != null){
                    sSb.setCheckedImmediately(dataBean.isOpen)
                }
            }
        }else{
            if (sSb?.isChecked == null){
                throw NullPointerException()
            }else if (sSb.isChecked){
                if (sSb != null){
                    sSb.setCheckedImmediately(dataBean.isOpen)
                }
            }
        }

    }

}
