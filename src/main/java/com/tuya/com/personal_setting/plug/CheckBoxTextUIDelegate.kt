/*
 * Binds CheckBoxTextBean items to rows inflated from personal_activity_dark_mode_item through
 * CheckBoxTextViewHolder. generateViewHolder and updateViewHolder create and fill the rows, and
 * generateOperator returns an operator whose listenerBind attaches one shared check listener to
 * each holder. When a box is toggled, that listener reads back the bean the holder stored in the
 * box's tag, writes the new state into isOpen, and then notifies the listener given to
 * setCheckBoxChangedListener, if there is one.
 */
package com.tuya.com.personal_setting.plug

import android.content.Context
import android.view.View

import com.tuya.smart.personal.R
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate
import com.tuya.smart.uispec.list.operate.IOperator
import com.tuya.smart.uispecs.component.CheckBoxWithAnim

class CheckBoxTextUIDelegate (context: Context) : BaseUIDelegate<CheckBoxTextBean, CheckBoxTextViewHolder>(context) {

    private var mOnSwitchListener: OnCheckBoxChangedListener? = null

    /**
     * One listener serves every row. The cast depends on CheckBoxTextViewHolder.update having put
     * the row's bean in the box's tag, and it throws if the tag holds anything else.
     */
    private val mSwitchListener = object : CheckBoxWithAnim.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CheckBoxWithAnim, isChecked: Boolean) {
            val menuBean = buttonView.tag as CheckBoxTextBean
            // isOpen is updated before the callback, so the outside listener sees the new state.
            menuBean.isOpen = isChecked
            mOnSwitchListener?.onSwitchChanged(menuBean)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.personal_activity_dark_mode_item
    }

    fun setCheckBoxChangedListener(listener: OnCheckBoxChangedListener?) {
        mOnSwitchListener = listener
    }


    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is CheckBoxTextBean
    }

    override fun updateViewHolder(viewHolder: CheckBoxTextViewHolder?, dataBean: CheckBoxTextBean?) {
        // A non-null holder paired with a null dataBean throws from the !! assertion.
        viewHolder?.update(dataBean!!)

    }

    override fun generateViewHolder(view: View?): CheckBoxTextViewHolder {
        return CheckBoxTextViewHolder(view!!)
    }

    private val mOperator: IOperator<*> = object: IOperator<CheckBoxTextViewHolder> {
        // A null holder is skipped, and otherwise the shared listener is set on the holder's check
        // box.
        override fun listenerBind(holder: CheckBoxTextViewHolder?) {
            if (null != mSwitchListener && null != holder) {
                holder.updateSwitchListener(mSwitchListener)
            }
        }
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }
}
