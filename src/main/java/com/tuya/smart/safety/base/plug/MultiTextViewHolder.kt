/*
 * Holder for a title, description and subtitle row that switches between two looks on each update.
 * With a non-empty descInfo, the description shows and the subtitle keeps its layout gravity,
 * size-14 text, list subtitle colour and tinted right arrow. Otherwise the description is hidden
 * and the subtitle becomes a centred, size-13, theme-coloured label on the
 * personal_shape_multitext background with no arrow. Both paths reset every style they touch,
 * since one holder can be bound to either kind of row.
 */
package com.tuya.smart.safety.base.plug

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tuya.smart.personal.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

/**
 * @property title TextView?
 * @property descTitle TextView?
 * @property subTitle TextView?
 */
class MultiTextViewHolder(itemView: View) : AbsTextViewHolder<MultiTextBean>(itemView) {
    private var title: TextView? = null
    private var descTitle: TextView? = null
    private var subTitle: TextView? = null
    private var titleGravity: Int? = null
    private var subTitleGravity: Int? = null

    init {
        title = itemView.findViewById<TextView>(R.id.tv_title_delegate)
        descTitle = itemView.findViewById<TextView>(R.id.tv_descinfo_delegate)
        // subTitle is the view with id iv_right_arrow; it shows both the subtitle text and the
        // arrow drawable.
        subTitle = itemView.findViewById<TextView>(R.id.iv_right_arrow)
        // Layout gravities, put back when a reused holder shows a row with a description.
        titleGravity = title?.gravity
        subTitleGravity = subTitle?.gravity
        // left, top, right, bottom: only the right-hand arrow is shown
        val drawables: Array<Drawable?> = arrayOf(
            null,
            null,
            ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more),
            null
        )

        // Tints the arrow with TyTheme.B6().n6, so the subtitle starts in the description-row
        // style before the first update.
        TextViewDrawableShader.setDrawable(subTitle, drawables, ColorStateList.valueOf(TyTheme.B6().n6))
    }


    fun getSubTitle(): TextView? {
        return subTitle
    }


    override fun update(dataBean: MultiTextBean) {
        super.update(dataBean)
        title?.text = dataBean.text
        descTitle?.text = dataBean.descInfo
        subTitle?.text = dataBean.subTitle
        // Null and "" both take the else branch; for example, descInfo "" hides the description
        // and turns the subtitle into a centred label.
        if (!dataBean.descInfo.isNullOrEmpty()) {
            descTitle?.visibility = View.VISIBLE
            // Clears the label background that an earlier bind in the else branch may have left.
            subTitle?.background = null
            titleGravity?.let { title?.gravity = it }
            subTitleGravity?.let { subTitle?.gravity = it }
            subTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.ts_14)
            )
            subTitle?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.themed_list_item_subtitle_color
                )
            )
            // The arrow is rebuilt here because the else branch removes it with
            // setCompoundDrawables.
            val drawables: Array<Drawable?> = arrayOf(
                null,
                null,
                ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more),
                null
            )
            TextViewDrawableShader.setDrawable(
                subTitle,
                drawables,
                ColorStateList.valueOf(TyTheme.B6().n6)
            )
        } else {
            descTitle?.visibility = View.GONE
            // The title stays CENTER_VERTICAL until a row with a description is bound again and
            // restores titleGravity.
            title?.gravity = Gravity.CENTER_VERTICAL
            subTitle?.setCompoundDrawables(null, null, null, null)
            subTitle?.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.personal_shape_multitext)
            subTitle?.gravity = Gravity.CENTER
            subTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.ts_13)
            )
            subTitle?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.ty_theme_color_m1
                )
            )
        }
    }
}
