/*
 * List delegate that renders EmptyTextBean items with the baselist_delegate_empty_text layout. It
 * claims beans by type, builds an EmptyTextViewHolder for each inflated view and hands every bound
 * bean to that holder's update. Clicks go through one Clickable: setOnTextItemClickListener sets
 * its listener, and generateOperator returns its operator.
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
 * description：自定义类型（列表点击事件）
 */
class EmptyTextUIDelegate : BaseUIDelegate<EmptyTextBean, EmptyTextViewHolder> {

    constructor(mContext: Context) : super(mContext)


    /**
     * The listener setter and generateOperator both use this one instance, which keeps them
     * paired.
     */
    private val mClickAble: IClickAble = Clickable()

    /**
     * Any bean that is not an EmptyTextBean returns false.
     */
    override fun isUIItemBeanYouT(bean: IUIItemBean): Boolean {
        return bean is EmptyTextBean
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(listener)
    }

    override fun getLayoutResId(): Int {
        return R.layout.baselist_delegate_empty_text
    }

    override fun updateViewHolder(viewHolder: EmptyTextViewHolder, dataBean: EmptyTextBean) {
        viewHolder.update(dataBean)

    }

    override fun generateViewHolder(view: View): EmptyTextViewHolder {
        return EmptyTextViewHolder(view)
    }

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }
}
