/*
 * Shows the account's bound cloud projects as a menu list and lets the user unbind one after
 * confirming in a dialog. getCloudProjectList asks the model for the projects, and listener turns
 * a non-empty result into menu beans for the view or finishes the activity when none remain.
 * Confirming the dialog calls unBindCloudProject, whose callback posts a success or error message
 * to mHandler. handleMessage then reloads the list on success, or shows a toast with the error
 * text that callback stored in unbindErrorMsg just before sending the message.
 */
package com.tuya.smart.safety.base.presenter

import android.app.Activity
import android.os.Message
import android.text.Html
import android.text.Spanned
import android.widget.Toast
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.R
import com.tuya.smart.personal.base.bean.CloudProjectBean
import com.tuya.smart.safety.base.controller.ICloudProjectView
import com.tuya.smart.safety.base.model.CloudProjectModel
import com.tuya.smart.safety.base.model.ICloudProjectModel
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.dialog.FamilyDialog
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.tuya.smart.uispecs.component.dialog.IFooterManager
import com.tuya.smart.uispecs.component.dialog.TitleAndTipManager
import com.tuyasmart.stencil.bean.MenuBean
import com.tuyasmart.stencil.utils.MessageUtil

class CloudProjectPresenter(activity: Activity, iCloudProjectView: ICloudProjectView) : BasePresenter() {

    var mActivity: Activity = activity
    var mView: ICloudProjectView? = iCloudProjectView
    /**
     * The model gets the same mHandler that handleMessage serves, so model and presenter share one
     * message loop.
     */
    var model: ICloudProjectModel = CloudProjectModel(mActivity, mHandler)

    /**
     * Message codes that callback sends and handleMessage matches against msg.what; the two sides
     * must use the same values.
     */
    val MSG_UNBIND_CLOUD_PROJECT_SUCCESS = 0x82
    val MSG_UNBIND_CLOUD_PROJECT_ERROR = 0x83

    /**
     * True when the last loaded list had two or more projects; callback's onSuccess reads it.
     */
    var isShowView:Boolean = false

    /**
     * Written in onFailure before the error message is sent, so handleMessage can read it; if the
     * response carries no errorMsg it stays null and no toast appears.
     */
    private var unbindErrorMsg: String? = null

    var listener: Business.ResultListener<ArrayList<CloudProjectBean>> = object : Business.ResultListener<ArrayList<CloudProjectBean>> {
        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: ArrayList<CloudProjectBean>?,
            apiName: String?
        ) {
            // A null or empty list finishes the activity. With three projects the view gets the
            // spacer plus the first two, and isShowView becomes true.
            if(bizResult!=null && bizResult.isNotEmpty()){
                mView?.updateList(changeToMenuBean(bizResult))
                isShowView = bizResult.size >= 2
            }else{
                mView?.finishActivityToRefresh()
            }
        }

        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: ArrayList<CloudProjectBean>?,
            apiName: String?
        ) {
        }

    }

    private val callback: Business.ResultListener<Boolean> = object : Business.ResultListener<Boolean> {
        override fun onSuccess(
            bizResponse: BusinessResponse?,
            t: Boolean?,
            apiName: String?
        ) {
            if (isShowView) mHandler.postDelayed({ }, 500)
            val message = MessageUtil.getMessage(MSG_UNBIND_CLOUD_PROJECT_SUCCESS)
            mHandler.sendMessage(message)
        }

        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: Boolean?,
            apiName: String?
        ) {
            unbindErrorMsg = bizResponse?.errorMsg
            val message = MessageUtil.getCallFailMessage(
                MSG_UNBIND_CLOUD_PROJECT_ERROR,
                bizResponse?.errorCode,
                bizResponse?.errorMsg
            )
            mHandler.sendMessage(message)
        }
    }

    fun getCloudProjectList() {
        model.getCloudProjectList(listener)
    }

    fun unBindCloudProject(cappid: String) {
        model.sendUnbind(callback, cappid)
    }


    /**
     * Converts at most the first two projects and puts an "empty" spacer bean first: [A, B, C]
     * gives [spacer, A, B], [A] gives [spacer, A], and an empty input gives an empty list.
     */
    fun changeToMenuBean(cloudBeanList: List<CloudProjectBean>): List<MenuBean> {
        val mList = mutableListOf<MenuBean>()
        for ((index, it) in cloudBeanList.withIndex()) {
            if (index >= 2) break
            val menuBean = MenuBean()
            if (index == 0) {
                mList.add(getEmptyBean())
            }
            menuBean.title = it.name
            // The cappId stored in uri is what the unbind dialog later passes to
            // unBindCloudProject.
            menuBean.uri = it.cappId
            menuBean.tag = "cloudProject"
            // The subtitle is the bind string resource parsed as HTML, so markup in it renders as
            // styled text.
            val zhBind: Spanned = Html.fromHtml(MicroContext.getApplication().getString(R.string.ty_account_bind))
            menuBean.subTitle = zhBind
            mList.add(menuBean)
        }
        return mList
    }

    private fun getEmptyBean(): MenuBean {
        val menuBean = MenuBean()
        menuBean.tag = "empty"
        menuBean.titleSize = 16
        return menuBean
    }

    /**
     * Only beans tagged "cloudProject" open the unbind dialog; the spacer bean from getEmptyBean
     * does nothing.
     */
    fun onItemClick(activity: Activity, bean: MenuBean) {
        when (bean.tag) {
            "cloudProject" -> showDialogToSureUnbind(bean)
        }
    }

    /**
     * After a successful unbind the list is fetched again, so listener either shows the remaining
     * projects or finishes the activity when none are left.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UNBIND_CLOUD_PROJECT_SUCCESS) {
            getCloudProjectList()
            mHandler.postDelayed({ }, 2000)
        } else if (msg.what == MSG_UNBIND_CLOUD_PROJECT_ERROR) {
            unbindErrorMsg?.let { Toast.makeText(mActivity, it, Toast.LENGTH_SHORT).show() }
        }

        return super.handleMessage(msg)
    }

    /**
     * Builds a confirm dialog in which cancel is bold and confirm is not; confirming unbinds the
     * project whose cappId was put in bean.uri.
     */
    private fun showDialogToSureUnbind(bean: MenuBean) {
        val titleManager = TitleAndTipManager(
            mActivity,
            mActivity.getString(R.string.ty_unbind_alert_title),
            mActivity.getString(R.string.ty_unbind_alert_message),
            true
        )
        val confirm: IFooterManager =
            FooterConfirmAndCancelManager(
                mActivity,
                mActivity.getString(R.string.ty_cancel),
                mActivity.getString(R.string.ty_unbind_confirm),
                object : BooleanConfirmAndCancelListener {

                    override fun onConfirm(o: Any): Boolean {
                        unBindCloudProject(bean.uri)
                        return true
                    }

                    override fun onCancel(o: Any): Boolean {
                        return true
                    }
                })
        (confirm as FooterConfirmAndCancelManager).setConfirmBold(false)
        confirm.setCancelBold(true)
        val familyDialog = FamilyDialog.Builder.create().TitleBuild(titleManager)
            .FooterBuild(confirm).CancelBuild(false).build()
        familyDialog.show(mActivity)
    }

}
