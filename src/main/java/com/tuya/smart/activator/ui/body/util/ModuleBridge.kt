/*
 * Routes the activation flow between this module and neighbouring ones. It picks the device-setup
 * screen that matches a category's link mode, opens the Bluetooth scan page, and hands bound and
 * failed devices to the success page. Shared state lives in ActivatorContext, which launch writes
 * before starting an activity, and in the BindDeviceManager singleton. That singleton's lists feed
 * the success page and are cleared through onDestroy once the page reports back, after which
 * closeModule ends the module.
 */
package com.tuya.smart.activator.ui.body.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.bind.success.api.TyBindSuccessManager
import com.tuya.smart.activator.bind.success.api.interfaces.IResultListener
import com.tuya.smart.activator.bluescan.ui.api.TuyaBlueScanManager
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.api.ActivatorUiBody
import com.tuya.smart.activator.ui.body.ui.activity.DeviceMobileScanConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 模块间跳转桥接类
 */
internal object ModuleBridge {

    /**
     * 跳转至激活成功页
     */
    fun skipActivatorSuccessPage(context: Activity) {
        val devList = BindDeviceManager.getInstance().devList
        val failureList = BindDeviceManager.getInstance().failureList
        // The finish event reports the combined size of the bound and failed lists. For example, 2
        // bound and 1 failed gives 3.
        sendSuccessData(devList, failureList)
        TyActivatorEventPointsUploadKit.getInstance().eventFinishBusinessFlow(
                BindDeviceManager.getInstance().devList.size + BindDeviceManager.getInstance().failureList.size, 0)
        TyBindSuccessManager?.registerResultListener(object : IResultListener {
            // The listener is registered before the success page starts. When the panel should
            // open, the panel opens only if exactly one device was bound and its devId is not in
            // fairDevs. In every case the bound-device state is then cleared and the module
            // closed.
            override fun finishAndBackActivity(isPanelOpen: Boolean, fairDevs: MutableList<String>) {
                if (isPanelOpen) {
                    fairDevs.let {
                        val boundDevList = BindDeviceManager.getInstance().devList
                        if (boundDevList?.size == 1) {
                            val offlineDev = boundDevList.firstOrNull()
                            if (offlineDev != null) {
                                if (!it.contains(offlineDev.devId)) {
                                    TuyaDeviceActivatorImpl.getInstance().openDevicePanel(boundDevList[0]?.devId)
                                }
                            }
                        }
                    }
                }
                BindDeviceManager.getInstance().onDestroy()
                closeModule()
            }

        })
        TyBindSuccessManager.actionStartPage(context, 4, false)
    }

    /**
     * 跳转至蓝牙扫描单配页
     */
    fun skipBlueScanPage(context: Context, bundle: Bundle?) {
        TuyaBlueScanManager.startBlueScanPage(context, bundle, 0)
    }

    /**
     * 设置配网成功数据至TyBindSuccessManager
     */
    fun sendSuccessData(devList: List<DeviceBean>?, failureList: List<TyDeviceActiveLimitBean>?) {
        // Both lists must be present; if either is null, nothing is sent.
        if (devList != null && failureList != null) {
            TyBindSuccessManager.setDeviceList(devList, failureList)
        }
    }

    /**
     * 关闭此模块页面
     */
    fun closeModule() {
        ActivatorUiBody.close()
    }

    /**
     * 根据配网模式跳转至对应的配网页
     */
    fun launch(context: Context, target: CategoryLevelThirdBean, gwId: String? = null,
               isFromBleWifiScanPop: Boolean = false, appointLinkMode: Int = -1) {
        // A category with a non-empty sale value is not launched at all.
        if (!TextUtils.isEmpty(target.sale)) {
            return
        }
        val linkModeTypes = target.linkModeTypes
        val linkMode: Int
        // Chooses the mode in this order. A valid appointLinkMode (above -1 and known to
        // ConfigModeEnum) wins; otherwise the first listed type is used. With no list, the
        // appointed value itself is kept, and the next check rejects it if it is unknown. Example:
        // appointLinkMode -1 with linkModeTypes [X, Y] gives X.
        linkMode = if (appointLinkMode > -1 && ConfigModeEnum.getFromType(appointLinkMode) != null) {
            appointLinkMode
        } else {
            if (linkModeTypes != null && linkModeTypes.isNotEmpty()) {
                linkModeTypes[0]
            } else appointLinkMode
        }
        if (ConfigModeEnum.getFromType(linkMode) == null)
            return

        // These ActivatorContext values are set before any activity is started.
        ActivatorContext.setTargetActivatorCategory(target)
        ActivatorContext.setFromBleWifiScanPop(isFromBleWifiScanPop)
        // The flag starts true and is cleared when any mode other than EZ or AP is involved. A
        // single listed type must be EZ or AP, and two listed types must both be. Three or more
        // types always clear it, and with no list the chosen mode is checked. Example: [EZ, AP]
        // keeps true, while [EZ, ZIGSUB] clears it.
        ActivatorContext.setJustSupportEzOrApMode(true)
        if (linkModeTypes != null && linkModeTypes.isNotEmpty()) {
            if (linkModeTypes.size == 1) {
                if (linkMode != ConfigModeEnum.EZ.type && linkMode != ConfigModeEnum.AP.type) {
                    ActivatorContext.setJustSupportEzOrApMode(false)
                }
            } else if (linkModeTypes.size == 2) {
                for (linkModeType in linkModeTypes) {
                    if (linkModeType != ConfigModeEnum.EZ.type && linkModeType != ConfigModeEnum.AP.type) {
                        ActivatorContext.setJustSupportEzOrApMode(false)
                        break
                    }
                }
            } else {
                ActivatorContext.setJustSupportEzOrApMode(false)
            }
        } else {
            if (linkMode != ConfigModeEnum.EZ.type && linkMode != ConfigModeEnum.AP.type) {
                ActivatorContext.setJustSupportEzOrApMode(false)
            }
        }
        // Categories limited to EZ or AP go to Wi-Fi selection; the others are routed by their
        // chosen mode.
        if (ActivatorContext.getJustSupportEzOrApMode()) {
            WifiChooseActivity.actionStart(context)
        } else {
            // ZIGSUB and SUB433 both need a gateway id, which is stored before device reset
            // starts; without one, nothing is started.
            if (linkMode == ConfigModeEnum.ZIGSUB.type) {
                if (!TextUtils.isEmpty(gwId)) {
                    ActivatorContext.setCurrentGatewayId(gwId)
                    DeviceResetActivity.actionStart(context, linkMode)
                }
            } else if (linkMode == ConfigModeEnum.SUB433.type) {
                if (!TextUtils.isEmpty(gwId)) {
                    ActivatorContext.setCurrentGatewayId(gwId)
                    DeviceResetActivity.actionStart(context, linkMode)
                }
            } else if (linkMode == ConfigModeEnum.NB.type) {
                // The cast requires the caller to pass an Activity for NB mode; any other context
                // fails here.
                DeviceMobileScanConfigActivity.actionStart(context as Activity, linkMode)
            } else {
                // Every remaining known mode goes straight to the device reset screen.
                DeviceResetActivity.actionStart(context, linkMode)
            }
        }
    }
}
