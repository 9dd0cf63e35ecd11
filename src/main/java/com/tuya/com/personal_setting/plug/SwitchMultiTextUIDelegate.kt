/*
 * Binds SwitchMultiTextBean items to rows inflated from baselist_delegate_multi_text_switch
 * through SwitchMultiTextViewHolder. generateOperator returns an operator whose listenerBind puts
 * one shared CompoundButton listener on each holder's switch. On a toggle, that listener takes the
 * bean from the button's tag, records the new state and the button on it, and then calls the
 * listener given to setOnSwitchListener, if there is one.
 */
package com.tuya.com.personal_setting.plug

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator

class SwitchMultiTextUIDelegate(context: Context) : BaseUIDelegate<SwitchMultiTextBean, SwitchMultiTextViewHolder>(context) {

    private var mOnSwitchListener: OnSwitchMultiListener? = null

    private val mSwitchListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        val menuBean = compoundButton.tag as SwitchMultiTextBean
        menuBean.isOpen = isChecked
        // The toggled button is handed to the bean, so the OnSwitchMultiListener receives it
        // together with the new isOpen value.
        menuBean.setmButton(compoundButton)
        mOnSwitchListener?.onSwitchChanged(menuBean)
    }

    fun setOnSwitchListener(listener: OnSwitchMultiListener?) {
        mOnSwitchListener = listener
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is SwitchMultiTextBean
    }

    override fun updateViewHolder(viewHolder: SwitchMultiTextViewHolder?, dataBean: SwitchMultiTextBean?) {
        // A non-null holder paired with a null dataBean throws from the !! assertion.
        viewHolder?.update(dataBean!!)
    }

    override fun getLayoutResId(): Int {
        return R.layout.baselist_delegate_multi_text_switch
    }

    override fun generateViewHolder(view: View?): SwitchMultiTextViewHolder {
        return SwitchMultiTextViewHolder(view!!)
    }

    private val mOperator  = object : IOperator<SwitchMultiTextViewHolder>{
        override fun listenerBind(holder: SwitchMultiTextViewHolder?) {
            // A null holder is skipped, and otherwise the shared listener is set on the holder's
            // switch.
            if (null != mSwitchListener && null != holder) {
                holder.updateSwitchListener(mSwitchListener)
            }
        }
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }
}
