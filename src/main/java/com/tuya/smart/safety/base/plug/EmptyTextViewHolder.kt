/*
 * Holder for an empty-state row. AbsTextViewHolder binds the bean first, then its textContent is
 * shown in tv_empty_content.
 */
package com.tuya.smart.safety.base.plug

import android.view.View
import android.widget.TextView
import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder

class EmptyTextViewHolder(itemView: View) : AbsTextViewHolder<EmptyTextBean>(itemView) {
    /**
     * The !! throws as the holder is built if the layout has no tv_empty_content.
     */
    private val textContent: TextView =
        itemView.findViewById<TextView>(R.id.tv_empty_content)!!


    override fun update(dataBean: EmptyTextBean) {
        super.update(dataBean)
        textContent.text = dataBean.textContent
    }
}
