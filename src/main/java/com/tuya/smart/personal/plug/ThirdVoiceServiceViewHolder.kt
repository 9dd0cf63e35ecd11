/*
 * Renders a list row showing one, two or three service entries, each with an icon, a title and a
 * discount label, and opens the chosen service when tapped. The constructor looks up every view
 * once and fixes the layout mode from the type argument. It also installs tap handlers that read
 * the lateinit entry fields. update copies entries from the bean's list into those fields and
 * views. For this reason update must run before any tap, or the handler would read an unset
 * lateinit field.
 */
package com.tuya.smart.personal.plug

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.personal.R
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.personal.utils.ThirdServiceUtils
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

/**
 * type chooses how many entries are shown (1, 2 or 3). It is also the only case that wires up the
 * "more" title.
 */
class ThirdVoiceServiceViewHolder (itemView: View, type: Int) : AbsTextViewHolder<ThirdVoiceServiceBean>(itemView){
    /**
     * Copied from the constructor and never changed, so a holder keeps its layout mode for its
     * whole life even when update receives a list of a different length.
     */
    private var mType: Int
    /**
     * The three entry fields are assigned only inside update. Mode 1 sets just itemAlexa, and mode
     * 2 sets itemAlexa and itemGoogle, so the remaining fields stay unset in those modes.
     */
    private lateinit var itemAlexa: SingleServiceBean
    private lateinit var itemGoogle: SingleServiceBean
    private lateinit var itemIfttt: SingleServiceBean
    init {
        mType = type
    }
    private var iconImageViewAlexa: SimpleDraweeView? = null
    private var itemNameViewAlexa: TextView? = null

    private var iconImageViewGoogle: SimpleDraweeView? = null
    private var itemNameViewGoogle: TextView? = null

    private var iconImageViewIfttt: SimpleDraweeView? = null
    private var itemNameViewIfttt: TextView? = null

    /**
     * Discount labels, one per entry. update toggles each between VISIBLE and GONE from the
     * entry's isDiscounts flag.
     */
    private var tv_discounts_alexa: TextView? = null
    private var tv_discounts_google: TextView? = null
    private var tv_discounts_ifttt: TextView? = null
    private var moreServiceTitle: TextView? = null

    /**
     * Tapping this container acts exactly like tapping cl_alexa_service: both send itemAlexa to
     * jumpThirdService.
     */
    private var cl_third_service_only_one: ConstraintLayout? = null
    private var cl_alexa_service: ConstraintLayout? = null
    private var cl_google_service: ConstraintLayout? = null
    private var cl_ifttt_service: ConstraintLayout? = null



    /**
     * findViewById returns null when the inflated layout has no view with that id, so each lookup
     * here may be null. Every later access therefore goes through ?. and a missing view is skipped
     * without error.
     */
    init {
        iconImageViewAlexa = itemView.findViewById(R.id.iv_alexa_service)
        itemNameViewAlexa = itemView.findViewById(R.id.tv_alexa_service)

        iconImageViewGoogle = itemView.findViewById(R.id.iv_google_service)
        itemNameViewGoogle = itemView.findViewById(R.id.tv_google_service)

        iconImageViewIfttt = itemView.findViewById(R.id.iv_ifttt_service)
        itemNameViewIfttt = itemView.findViewById(R.id.tv_ifttt_service)

        tv_discounts_alexa = itemView.findViewById(R.id.tv_discounts_alexa)
        tv_discounts_google = itemView.findViewById(R.id.tv_discounts_google)
        tv_discounts_ifttt = itemView.findViewById(R.id.tv_discounts_ifttt)
        moreServiceTitle  = itemView.findViewById(R.id.tv_more_service_title)

        cl_third_service_only_one = itemView.findViewById(R.id.cl_third_service_only_one)
        cl_alexa_service = itemView.findViewById(R.id.cl_alexa_service)
        cl_google_service = itemView.findViewById(R.id.cl_google_service)
        cl_ifttt_service = itemView.findViewById(R.id.cl_ifttt_service)


        // Each handler first checks isTemporaryUser. If it is true, the user is sent to complete
        // their profile and no service is opened. Otherwise the entry bound by the latest update
        // is passed on with the row's context.
        cl_third_service_only_one?.setOnClickListener{
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else {
                ThirdServiceUtils.jumpThirdService(
                    itemAlexa,
                    itemView.context
                )
            }
        }

        cl_alexa_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else {
                ThirdServiceUtils.jumpThirdService(
                    itemAlexa,
                    itemView.context
                )
            }
        }

        cl_google_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else {
                ThirdServiceUtils.jumpThirdService(
                    itemGoogle,
                    itemView.context
                )
            }
        }

        cl_ifttt_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else {
                ThirdServiceUtils.jumpThirdService(
                    itemIfttt,
                    itemView.context
                )
            }
        }

        // Only mode 3 gets the "more" title's trailing drawable, supplied as the third of four
        // slots and tinted with the theme colour. Only mode 3 gets its click listener; in the
        // other modes the title keeps whatever the layout gives it.
        if (type == 3) {
            TextViewDrawableShader.setDrawable(moreServiceTitle,
                arrayOf(null, null, ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more), null),
                ColorStateList.valueOf(TyTheme.B6().n6)
            )
            moreServiceTitle?.setOnClickListener(ThirdVoiceMoreClickListener(itemView))
        }

    }

    /**
     * The list is indexed by mode: mode 1 reads list[0], mode 2 reads list[0..1], and mode 3 reads
     * list[0..2]. The list must therefore hold at least mType entries, or indexing throws.
     */
    override fun update(dataBean: ThirdVoiceServiceBean?) {
        super.update(dataBean)

        val list = dataBean?.list
        // A null bean, a null list or an empty list returns early. In that case no view changes
        // and the entry fields stay as they were, possibly still unset.
        if (list.isNullOrEmpty()){
            return
        }

        when(mType){
            1 -> {
                val iconAlexa = list[0].icon
                val isDiscounts = list[0].isDiscounts
                // A null icon is parsed as an empty string, so Uri.parse always gets a value. The
                // parsed uri is used only when the icon is non-empty.
                val uri = Uri.parse(iconAlexa ?: "")
                itemAlexa = list[0]

                // An empty or null icon leaves whatever image the view already shows. A recycled
                // holder can therefore keep the previous row's icon. The same holds for titles
                // just below.
                if (iconAlexa.isNullOrEmpty()) {
                } else {
                    iconImageViewAlexa?.setImageURI(uri)
                }

                val title = list[0].title
                if (title.isNullOrEmpty()) {
                } else {
                    itemNameViewAlexa?.setText(title)
                }

                if (isDiscounts){
                    tv_discounts_alexa?.visibility = View.VISIBLE
                }else{
                    tv_discounts_alexa?.visibility = View.GONE
                }
            }

            2 -> {
                val iconAlexa = list[0].icon
                val uri = Uri.parse(iconAlexa ?: "")

                val isDiscountsAlexa = list[0].isDiscounts
                val titleAlexa = list[0].title
                itemAlexa = list[0]

                // Mode 2 needs a second element; the entry bound here serves the cl_google_service
                // tap.
                itemGoogle = list[1]

                if (iconAlexa.isNullOrEmpty()) {
                } else {
                    iconImageViewAlexa?.setImageURI(uri)
                }

                if (titleAlexa.isNullOrEmpty()) {
                } else {
                    itemNameViewAlexa?.setText(titleAlexa)
                }

                if (isDiscountsAlexa){
                    tv_discounts_alexa?.visibility = View.VISIBLE
                }else{
                    tv_discounts_alexa?.visibility = View.GONE
                }

                val iconGoole = list[1].icon
                val uriGoole = Uri.parse(iconGoole ?: "")
                val titleGoole = list[1].title

                if (iconGoole.isNullOrEmpty()) {
                } else {
                    iconImageViewGoogle?.setImageURI(uriGoole)
                }

                if (titleGoole.isNullOrEmpty()) {
                } else {
                    itemNameViewGoogle?.setText(titleGoole)
                }

                if (list[1].isDiscounts){
                    tv_discounts_google?.visibility = View.VISIBLE
                }else{
                    tv_discounts_google?.visibility = View.GONE
                }
            }

            // Mode 3 repeats mode 2's binding for the first two entries and adds a third from
            // list[2]. Any entries past index 2 are not drawn, but they do decide whether the
            // "more" title appears.
            3 -> {
                //三方服务分别为alexa、google、ifttt
                val iconAlexa = list[0].icon
                val isDiscountsAlexa = list[0].isDiscounts
                val uriAlexa = Uri.parse(iconAlexa ?: "")

                itemAlexa = list[0]

                if (iconAlexa.isNullOrEmpty()) {
                } else {
                    iconImageViewAlexa?.setImageURI(uriAlexa)
                }

                val titleAlexa = list[0].title
                if (titleAlexa.isNullOrEmpty()) {
                } else {
                    itemNameViewAlexa?.setText(titleAlexa)
                }

                if (isDiscountsAlexa){
                    tv_discounts_alexa?.visibility = View.VISIBLE
                }else{
                    tv_discounts_alexa?.visibility = View.GONE
                }

                val iconGoole = list[1].icon
                itemGoogle = list[1]
                val titleGoole = list[1].title
                if (titleGoole.isNullOrEmpty()) {
                } else {
                    itemNameViewGoogle?.setText(titleGoole)
                }
                val uriGoole = Uri.parse(iconGoole ?: "")
                if (iconGoole.isNullOrEmpty()) {
                } else {
                    iconImageViewGoogle?.setImageURI(uriGoole)
                }
                if (list[1].isDiscounts){
                    tv_discounts_google?.visibility = View.VISIBLE
                }else{
                    tv_discounts_google?.visibility = View.GONE
                }

                val iconIfttt = list[2].icon
                val uriIfttt = Uri.parse(iconIfttt ?: "")
                val titleIfttt = list[2].title
                if (titleIfttt.isNullOrEmpty()) {
                } else {
                    itemNameViewIfttt?.setText(titleIfttt)
                }
                itemIfttt = list[2]
                if (iconIfttt.isNullOrEmpty()) {
                } else {
                    iconImageViewIfttt?.setImageURI(uriIfttt)
                }
                if (list[2].isDiscounts){
                    tv_discounts_ifttt?.visibility = View.VISIBLE
                }else{
                    tv_discounts_ifttt?.visibility = View.GONE
                }

                // The title appears only when entries exist beyond the three drawn. For example, a
                // list of 4 shows it, while a list of exactly 3 hides it with GONE.
                if (list.size > 3){
                    moreServiceTitle?.visibility = View.VISIBLE
                }else{
                    moreServiceTitle?.visibility = View.GONE
                }
            }
        }
    }
}
