/*
 * Renders a ThirdVoiceServiceBean list item, choosing its layout by how many entries the bean's
 * list holds. isUIItemBeanYouT both checks the type and records that count in mType.
 * getLayoutResId and generateViewHolder then read mType, so the check must run first for the same
 * bean. Click handling goes through one Clickable: the listener is stored in it, and the operator
 * it generates is returned to the list framework.
 */
package com.tuya.smart.personal.plug

import android.content.Context
import android.view.View

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

class ThirdVoiceServiceUIDelegate(mContext: Context) : BaseUIDelegate<ThirdVoiceServiceBean, ThirdVoiceServiceViewHolder>(mContext){
    /**
     * -1 means no count has been recorded yet. The value is never reset, so a bean with an empty
     * list keeps the count from the previous bean.
     */
    private var mType: Int = -1
    private val mClickAble: IClickAble = Clickable()

    /**
     * Maps the list size to mType. For example, 5 entries give 3, 2 give 2, 1 gives 1, and 0
     * leaves mType unchanged.
     */
    override fun isUIItemBeanYouT(data: IUIItemBean?): Boolean {
        val isYouT = data is ThirdVoiceServiceBean
        if (isYouT) {
            val list = (data as ThirdVoiceServiceBean).list
            val size = list?.size
            // The list must be non-null; this assertion throws a NullPointerException when it is
            // null.
            size!!
            if (size == 0) {
                return isYouT
            } else if (size >= 3) {
                mType = 3
            } else if (size == 2 || size == 1) {
                mType = size
            }
        }
        return isYouT
    }

    override fun updateViewHolder(holder: ThirdVoiceServiceViewHolder?, uiBean: ThirdVoiceServiceBean?) {
        // A null holder is skipped, but a non-null holder requires a non-null bean.
        if (holder != null) {
            holder.update(uiBean!!)
        }
    }

    override fun getLayoutResId(): Int {
        // An mType of -1, meaning no bean has been checked yet, falls back to the same layout as
        // two entries.
        return when (mType) {
            1 -> R.layout.personal_item_head_voice_service_only_one
            2 -> R.layout.personal_item_head_voice_service
            3 -> {
                R.layout.personal_item_head_voice_service_three_more
            }
            else -> R.layout.personal_item_head_voice_service
        }
    }

    override fun generateViewHolder(itemView: View): ThirdVoiceServiceViewHolder {
        // Passes the same mType that chose the layout, so the holder matches the inflated view.
        return ThirdVoiceServiceViewHolder(itemView, mType)
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener){
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }
}
