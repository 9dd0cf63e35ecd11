/*
 * Runs the pairing for one device UUID behind the progress fragment and reports the outcome as a
 * ConfigProcessEventModel on the SDK event bus, where SearchBleWifiConfigPresenter matches it by
 * UUID. startConfig picks BLE plus Wi-Fi pairing with the inherited SSID, password and token, or
 * BLE cat1 pairing when no Wi-Fi is needed, and passes this presenter as the active listener.
 * Success and limited results show the success view first, then post their event 2500 ms later
 * through the shared handler, while errors post at once.
 */
package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView
import com.tuya.smart.activator.ui.kit.eventbus.event.ConfigProcessEventModel
import com.tuya.smart.activator.ui.kit.eventbus.event.ConfigProcessEventModel.CONFIG_STATUS
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class SearchBleWifiConfigProgressPresenter constructor(
    activity: Activity,
    fragment: Fragment,
    deviceView: IBindDeviceView,
    private val mDeviceUUID: String,
    private val scanConfigBean: DeviceScanConfigBean?,
    private val mIsNeedWifi: Boolean = true
) : BindDevicePresenter(
    fragment.activity,
    fragment, deviceView
), ITyDeviceActiveListener {
    /**
     * The model is built with the inherited handler, the same one that delays the result events
     * below.
     */
    private val mModel: SearchConfigModel

    init {
        mModel = SearchConfigModel(
            activity,
            mHandler, scanConfigBean
        )
    }

    override fun startConfig() {
        super.startConfig()
        mView.showDeviceFindTip(mDeviceUUID)
        if (mIsNeedWifi) {
            mModel.startBleWifiConfig(mDeviceUUID, mSsid, mPassword, mToken, this)
        } else {
            mModel.startBleCat1Config(mDeviceUUID, this)
        }
    }

    override fun confirmStopConfig() {
        // Once the user confirms, mCancelConfigDialog stays true, so later calls show no dialog;
        // cancelling leaves it false so the dialog can appear again.
        if (!mCancelConfigDialog) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mActivity,
                mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_add_stop),
                mActivity.getString(R.string.ty_confirm),
                mActivity.getString(R.string.cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        mCancelConfigDialog = true
                        stopConfig()
                    }

                    override fun onCancelClick() {
                    }
                })
        }
    }

    /**
     * The BLE Wi-Fi stop is called for both pairing kinds, then the activity finishes.
     */
    override fun stopConfig() {
        mModel.stopBleWifiConfig()
        mActivity.finish()
    }

    override fun onBind(devId: String) {

    }

    override fun onFind(devId: String) {

    }

    override fun onConfigFailure(errorCode: String?, error: String?) {

    }

    /**
     * The scan config bean and the given device bean go on the event so the receiver can decide
     * whether to save the Wi-Fi password. Code and message default to empty strings.
     */
    private fun sendConfigResult(
        deviceBean: DeviceBean?,
        devId: String,
        uuid: String?,
        deviceName: String,
        status: CONFIG_STATUS?,
        code: String? = "", msg: String? = "",
        errorBean: TyDeviceActiveLimitBean? = null
    ) {
        val configProcessEventModel =
            ConfigProcessEventModel(devId, uuid, deviceName, status, code, msg, errorBean)
        configProcessEventModel.scanConfigBean = scanConfigBean
        configProcessEventModel.deviceBean = deviceBean
        TuyaSdk.getEventBus().post(configProcessEventModel)
    }

    override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
        // A FAIL event is posted at once with empty devId and name and no device bean.
        sendConfigResult(
            null, "", mDeviceUUID, "", CONFIG_STATUS.FAIL,
            errorBean.errCode, errorBean.errMsg
        )
    }

    /**
     * A limited activation still shows the success tip and view, but 2.5 seconds later it reports
     * FAIL with the limit bean's id, name and error, plus the bean itself.
     */
    override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
        mView.showBindDeviceSuccessTip()
        mView.showSuccessView()
        mHandler.postDelayed({
            sendConfigResult(
                null, limitBean.id, mDeviceUUID,
                limitBean.name, CONFIG_STATUS.FAIL,
                limitBean.errorCode, limitBean.errorMsg, limitBean
            )
        }, 2500)
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        mView.showBindDeviceSuccessTip()
        mView.showSuccessView()
        mHandler.postDelayed({
            sendConfigResult(
                deviceBean, deviceBean.devId, mDeviceUUID,
                deviceBean.name, CONFIG_STATUS.SUCCESS
            )
        }, 2500)
    }
}
