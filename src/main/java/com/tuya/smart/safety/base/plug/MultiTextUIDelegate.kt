/*
 * Delegate for MultiTextBean rows using the baselist_delegate_click_text_desc layout. It works
 * like EmptyTextUIDelegate: a type check, one MultiTextViewHolder per view and an update on each
 * bind. A single Clickable supplies both the click listener and the operator.
 */
package com.tuya.smart.safety.base.plug

import android.content.Context
import android.view.View
import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble

/**
 * @property mClickAble IClickAble
 */
class MultiTextUIDelegate : BaseUIDelegate<MultiTextBean, MultiTextViewHolder> {

    /**
     * setOnTextItemClickListener and generateOperator both go through this instance, so the
     * listener and the operator belong to the same Clickable.
     */
    private val mClickAble: IClickAble = Clickable()

    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is MultiTextBean
    }

    constructor(mContext: Context) : super(mContext) {}

    fun setOnTextItemClickListener(listener: OnTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun getLayoutResId(): Int {
        return R.layout.baselist_delegate_click_text_desc
    }

    override fun updateViewHolder(viewHolder: MultiTextViewHolder, dataBean: MultiTextBean) {
        viewHolder.update(dataBean)
    }

    override fun generateViewHolder(view: View): MultiTextViewHolder {
        return MultiTextViewHolder(view)
    }

    override fun generateOperator(): IOperator<*>? {
        return mClickAble.generateOperator()
    }
}
