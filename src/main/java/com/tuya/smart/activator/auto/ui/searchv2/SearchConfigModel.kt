/*
 * Drives device discovery and network pairing for a search screen. It starts and stops
 * local-network, Bluetooth and lightning searches, plus several activation modes: gateway
 * sub-device, free-pass, gateway-router, EZ, BLE Wi-Fi and BLE cat1. Each found or paired device
 * is reported through resultSuccess or resultError with one of the companion message codes. The
 * Wi-Fi token modes go through startCreateTokenBeforeConfig, which fetches a pairing token once
 * and keeps it in a companion field shared by every instance. Each mode keeps its active manager
 * in its own field so the matching stop method, stopAllConfig or onDestroy can end it. BLE Wi-Fi
 * pairing with a cached token also polls the config state on mHandler until it gets a success, a
 * limit result or a two-minute timeout.
 */
package com.tuya.smart.activator.auto.ui.searchv2

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.api.OnScanCallback
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.ITyLightningSearchManager
import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.api.callback.IResultCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.utils.NetUtil
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil

/**
 * When scanConfigBean is absent, startBleWifiConfig treats Plug-and-Play as unsupported and sends
 * a null ScanDeviceBean.
 */
class SearchConfigModel(ctx: Context, handler: SafeHandler, val scanConfigBean: DeviceScanConfigBean? = null) : BaseModel(ctx, handler) {
    /**
     * Resolved on first access and then reused, so every search, bind and device-list lookup in
     * this instance uses the same home id.
     */
    private val mHomeId by lazy {
        homeIdProvider()
    }
    private var mLocalSearcher: ITyLocalNetworkSearchManager? = null
    private var mLightningSearcher: ITyLightningSearchManager? = null
    private var mITyGwSubActiveManager: ITyActiveManager? = null
    private var mITyFreePassActiveManager: ITyActiveManager? = null
    private var mITyEzNoBindActiveManager: ITyActiveManager? = null
    private var mITyGatewayRouterActiveManager: ITyActiveManager? = null
    private var mITyBleWifiActiveManager: ITyActiveManager? = null
    /**
     * Makes stopLightningScan call stopSearch at most once per startLightningScan; each start
     * resets it to false.
     */
    private var hasStopLightningScan = false
    companion object {
        const val TAG = "SearchConfigModel"
        /**
         * Passed as the timeout to the Wi-Fi and gateway builders and as both duration arguments
         * of the lightning search.
         */
        const val CONFIG_TIME_OUT = 120L //单位秒
        /**
         * Message codes handed to resultSuccess/resultError so the receiver can tell which search,
         * pairing or request produced the payload.
         */
        const val CONFIG_GW_SUB_OVER_LIMIT = 33
        const val CONFIG_GW_SUB_DEVICE_SUCCESS = 32
        const val CONFIG_DEVICE_ERROR_BEAN = 9
        const val CONFIG_FREE_PWD_DEVICE_SUCCESS = 48
        const val CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS = 64
        const val CONFIG_EZ_SUCCESS = 16
        const val SCAN_LOCAL_DEVICE_SUCCESS = 80
        const val SCAN_BLUE_TOOTH_DEVICE_SUCCESS = 96
        const val SCAN_LIGHTNING_DEVICE_SUCCESS = 112

        /**
         * GET_HELP_URL_FAIL is also the failure code for getWebUrl, so both URL requests share one
         * error code.
         */
        const val GET_WEB_URL_SUCCESS = 4353
        const val GET_HELP_URL_SUCCESS = 4354
        const val GET_HELP_URL_FAIL = 4355

        const val BIND_NEW_DEVICE_SUCCESS = 4368
        const val BIND_NEW_DEVICE_FAIL = 4369

        /**
         * Selector values for getWebUrl; any other value yields an empty URL string.
         */
        const val METHOD_URL = 160
        const val WIFI_DEVICE_URL = 161
        const val SEARCH_FAIL_URL = 162

        /**
         * In milliseconds (2 * 60 * 1000 = 120000). The Bluetooth scan gets it as is, while the
         * BLE builders get it divided by 1000, which is 120 seconds.
         */
        const val BLUESCAN_TIME_OUT = 2 * 60 * 1000L

        const val PASSWORD = "password"
        const val SSID = "ssid"

        // shared by all instances
        private var mWifiToken: String? = null
    }

    /**
     * Holds the current polling runnable so LoopResultCallback can repost it and stopBleWifiConfig
     * and WrapBleListener can remove it; each startLoopQueryResult replaces it.
     */
    private var mLoopTask: Runnable? = null
    /**
     * Set when polling starts and compared against timeout on every query response.
     */
    private var mStartTime = 0L
    /**
     * With a 120000 ms window and 2000 ms between queries, roughly sixty polls fit before the loop
     * gives up.
     */
    private val timeout = 2 * 60 * 1000L
    private val delay = 2 * 1000L

    /**
     * The same callback object is passed to startAllTypeScan and stopBlueScan, so the stop call
     * refers to the same registration. Devices of type ZIGBEE_SUB are dropped, and every other
     * discovery is reported with its raw TyDiscoverDeviceData.
     */
    private val mOnScanCallback: OnScanCallback =object :OnScanCallback{
        override fun deviceFound(data: TyDiscoverDeviceData) {
            if( TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB.equals(data.getLocalDeviceType())){
                return
            }
            resultSuccess(SCAN_BLUE_TOOTH_DEVICE_SUCCESS, data)

        }

    }
    /**
     * Requests a pairing token and hands it to action; onError is empty, so on failure action
     * never runs and nothing waiting on the token proceeds.
     */
    private fun getDevConfigToken(action:((String) ->Unit)?=null){
        TyDeviceActivator.getDeviceActiveToken(object : IDataCallBack<String>{
            override fun onSuccess(result: String) {
                action?.invoke(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
            }
        })
    }
    /**
     * Keeps only the first token. If one is already stored, for example by an overlapping request,
     * the new one is discarded.
     */
    private fun onGetWifiToken(token: String){
        if(mWifiToken == null){
            mWifiToken = token
        }
    }

    /**
     * Runs action at once when a token is cached, otherwise only after the token request succeeds.
     * The real* methods depend on this order, because they do nothing while mWifiToken is null.
     */
    private fun startCreateTokenBeforeConfig(action:() -> Unit){
        if(mWifiToken ==null){
            getDevConfigToken{
                onGetWifiToken(it)
                action.invoke()
            }
        }else{
            action.invoke()
        }

    }

    /**
     * EZ pairing starts only when Wi-Fi is connected and a password was saved under
     * "TY_WIFI_PASSWD" plus the SSID; for SSID Home the key is TY_WIFI_PASSWDHome. Free-pass
     * pairing starts in every case.
     */
    fun startWifiConfig(){
        startCreateTokenBeforeConfig {
            if(NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)){
                val ssid = Wifi.getCurrentSsid()
                val password = PreferencesGlobalUtil.getString("TY_WIFI_PASSWD$ssid")
                if (!TextUtils.isEmpty(password)) {
                    startConfigEZDevice(ssid, password)
                }
            }
            startConfigFreePWDDevice()
        }
    }

    //配网网关的子设备
    fun startConfigGWSubDevice(gatewayId:String){
        // Each call creates a new manager and overwrites the field, so stopConfigGWSubDevice
        // reaches only the latest one. This mode needs no Wi-Fi token.
        mITyGwSubActiveManager = TyDeviceActivator.newTyActiveManager()
        val builder = TyDeviceActiveBuilder()
                .setActiveModel(TyDeviceActiveModeEnum.SUB)//配网模式
                .setTimeOut(CONFIG_TIME_OUT)//超时时间
                .setGwId(gatewayId)
                .setListener(object :DefaultTyActivatorListener(){
                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        // Successes and limit results both go through resultSuccess with type 8;
                        // limits are sent under CONFIG_DEVICE_ERROR_BEAN.
                        resultSuccess(CONFIG_GW_SUB_DEVICE_SUCCESS, toDeviceScanConfigBean(deviceBean,8,null))
                    }

                    override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                        resultSuccess(CONFIG_DEVICE_ERROR_BEAN, toDeviceScanConfigBean(limitBean,8))
                    }

                    override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                        // Only the sub-device-over-limit error is forwarded; any other activation
                        // error produces no callback.
                        if (TextUtils.equals(errorBean.errCode, TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode)) {
                            resultError(CONFIG_GW_SUB_OVER_LIMIT,errorBean.errCode, errorBean.errMsg)
                        }
                    }
                })
        mITyGwSubActiveManager?.startActive(builder)
    }
    fun stopConfigGWSubDevice(){
        mITyGwSubActiveManager?.stopActive()
    }

    //局域网搜索
    fun startScanLocalDevice(){
        // A new searcher is created per call and stored afterwards, so stopScanLocalDevice stops
        // only the most recent one.
        val manager = TyDeviceActivator.newTyLocalNetworkSearchManager()
        manager.startSearch(object : IDataResponse<SearchDeviceInfoBean> {
            override fun onResponse(result: SearchDeviceInfoBean) {
                // Only responses carrying a gateway bean count. A gateway whose gwId matches a
                // device already in the home list is skipped, so only gateways not yet in the home
                // are reported.
                if (result.hgwBean != null) {
                    val deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
                    for (deviceBean in deviceBeans) {
                        if (deviceBean.devId == result.hgwBean.gwId) {
                            return
                        }
                    }
                    resultSuccess(SCAN_LOCAL_DEVICE_SUCCESS, result)
                }
            }

        })
        mLocalSearcher = manager
    }
    private fun stopScanLocalDevice(){
        mLocalSearcher?.stopSearch()
    }

    //免密基础配网
    fun startConfigFreePWDDevice(){
        // The device list is read before waiting for the token, so it reflects the moment of the
        // call even if the token fetch takes time.
        val devIds = TyDeviceActivator.getFreePassDeviceList(mHomeId)
        startCreateTokenBeforeConfig {
            realStartConfigFreePWDDevice(devIds)
        }
    }

    private fun realStartConfigFreePWDDevice(devIds: List<String>){
        // With no token nothing starts and no callback fires; inside run, this is the token string
        // passed to setToken.
        mWifiToken?.run {
            mITyFreePassActiveManager = TyDeviceActivator.newTyActiveManager()
            val builder = TyDeviceActiveBuilder()
                    .setActiveModel(TyDeviceActiveModeEnum.FREE_PASS)//配网模式
                    .setToken(this)
                    .setDevList(devIds)
                    .setTimeOut(CONFIG_TIME_OUT)//超时时间
                    .setContext(mContext)
                    .setListener(object : DefaultTyActivatorListener(){
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            // Reported with type 1 and the cached token attached to the result
                            // bean.
                            resultSuccess(CONFIG_FREE_PWD_DEVICE_SUCCESS, toDeviceScanConfigBean(deviceBean,1,mWifiToken))

                        }
                    })
            mITyFreePassActiveManager?.startActive(builder)

        }
    }

    private fun stopConfigFreePWDDevice(){
        mITyFreePassActiveManager?.stopActive()
    }

    //网关子设备扫描配置,服务器扫码+联网
    fun startConfigGatewayRouterDevice(){
        // The device list is captured before the token wait, as in startConfigFreePWDDevice.
        val devIds = TyDeviceActivator.getGatewayRouterDeviceList(mHomeId)
        startCreateTokenBeforeConfig {
            realStartConfigGatewayRouterDevice(devIds)
        }
    }

    private fun realStartConfigGatewayRouterDevice(devIds: List<String>){
        mWifiToken?.run {
            mITyGatewayRouterActiveManager = TyDeviceActivator.newTyActiveManager()
            val builder = TyDeviceActiveBuilder()
                    .setActiveModel(TyDeviceActiveModeEnum.GW_ROUTER)//配网模式
                    .setToken(this)
                    .setDevList(devIds)
                    .setTimeOut(CONFIG_TIME_OUT)//超时时间
                    .setContext(mContext)
                    .setListener(object :DefaultTyActivatorListener(){
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            // Both branches use the same message code; only the type differs, 8
                            // for ZigBee sub-devices and 1 otherwise.
                            if(deviceBean.isZigBeeSubDev()){
                                resultSuccess(CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS, toDeviceScanConfigBean(deviceBean,8,mWifiToken))
                            }else{
                                resultSuccess(CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS, toDeviceScanConfigBean(deviceBean,1,mWifiToken))
                            }
                        }
                    })
            mITyGatewayRouterActiveManager?.startActive(builder)
        }
    }

    private fun stopConfigGatewayRouterDevice(){
        mITyGatewayRouterActiveManager?.stopActive()
    }

    // EZ模式配网
    fun startConfigEZDevice(ssid:String, password:String?){
        // password may be null and is passed through unchanged to setPassword.
        startCreateTokenBeforeConfig {
            realStartConfigEZDevice(ssid, password)
        }
    }

    private fun realStartConfigEZDevice(ssid:String, password:String?){
        // Skips setup entirely while the shared token is null.
        mWifiToken?.run {
            mITyEzNoBindActiveManager = TyDeviceActivator.newTyActiveManager()
            val builder = TyDeviceActiveBuilder()
                    .setActiveModel(TyDeviceActiveModeEnum.EZ_NO_BIND)//配网模式
                    .setToken(this)//wifi token
                    .setSsid(ssid)//配网网络名字
                    .setPassword(password)//配网网络密码
                    .setTimeOut(CONFIG_TIME_OUT)//超时时间
                    .setContext(mContext)
                    .setListener(object :DefaultTyActivatorListener(){
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            resultSuccess(CONFIG_EZ_SUCCESS,toDeviceScanConfigBean(deviceBean,1,mWifiToken))
                        }
                    })
            mITyEzNoBindActiveManager?.startActive(builder)
        }
    }

    fun stopConfigEZDevice(){
        mITyEzNoBindActiveManager?.stopActive()
    }

    fun startScanBlueTooth(){
        TyBlueScanDeviceManager.getInstance().startAllTypeScan(
                BLUESCAN_TIME_OUT, mOnScanCallback)
    }
    fun stopScanBlueTooth(){
        TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback)
    }

    //三元组配网或PlugAndPlay配网
    fun startBleWifiConfig(uuid:String,ssid:String,pass:String,token:String, listener: ITyDeviceActiveListener){
        val isSupplug = scanConfigBean?.isSupportPlugPlay?:false
        // MULT_BLE is chosen only when ssid is empty and Plug-and-Play is supported. For example,
        // ssid "" with isSupportPlugPlay true gives MULT_BLE, while ssid "" without support still
        // gives BLE_WIFI with an empty SSID.
        val actvieModel = if(TextUtils.isEmpty(ssid) && isSupplug){//PlugAndPlay配网
            TyDeviceActiveModeEnum.MULT_BLE
        }else{
            TyDeviceActiveModeEnum.BLE_WIFI
        }
        val builder = TyDeviceActiveBuilder()
            .setUuid(uuid)
            .setHomeId(mHomeId)
            .setSsid(ssid)
            .setPassword(pass)
            .setToken(token)
            .setScanDeviceBean(createScanDeviceBean(scanConfigBean))
            .setTimeOut(BLUESCAN_TIME_OUT / 1000).setActiveModel(actvieModel)
        mITyBleWifiActiveManager = TyDeviceActivator.newTyActiveManager()
        // Without a cached token the caller's listener gets SDK callbacks directly. With a token,
        // the wrapper receives both SDK callbacks and polling results.
        if (mWifiToken.isNullOrEmpty()) {
            builder.setListener(listener)
            mITyBleWifiActiveManager?.startActive(builder)
        } else {
            //需要查询配网结果的
            val wrapListener = WrapBleListener(listener)
            // Polling uses the shared mWifiToken, not the token argument that goes to the builder.
            startLoopQueryResult(uuid, mWifiToken!!, wrapListener)
            builder.setListener(wrapListener)
            mITyBleWifiActiveManager?.startActive(builder)
        }

    }

    /**
     * Copies five fields from the config bean into a new ScanDeviceBean; a null input gives null.
     */
    private fun createScanDeviceBean(scanConfigBean: DeviceScanConfigBean?): ScanDeviceBean? {
        if(scanConfigBean!=null){
            val scanDeviceBean = ScanDeviceBean()
            scanDeviceBean.uuid = scanConfigBean.uuid
            scanDeviceBean.deviceType = scanConfigBean.realDeviceType
            scanDeviceBean.address = scanConfigBean.address
            scanDeviceBean.productId = scanConfigBean.productId
            scanDeviceBean.flag = scanConfigBean.flag
            return scanDeviceBean
        }
        return  null
    }

    /**
     * Needs no token, SSID or polling, and the caller's listener is attached directly. It shares
     * mITyBleWifiActiveManager, so stopBleWifiConfig also stops this mode.
     */
    fun startBleCat1Config(uuid: String, listener: ITyDeviceActiveListener){
        val builder = TyDeviceActiveBuilder()
                .setUuid(uuid)
                .setHomeId(mHomeId)
                .setTimeOut(BLUESCAN_TIME_OUT / 1000)
                .setActiveModel(TyDeviceActiveModeEnum.BLE_CAT1)
        mITyBleWifiActiveManager = TyDeviceActivator.newTyActiveManager()
            builder.setListener(listener)
            mITyBleWifiActiveManager?.startActive(builder)
    }

    /**
     * Checks the timeout first, then looks for this uuid. If nothing matches, the same task is
     * reposted after delay. For example, with mStartTime 0, a response at 121000 ms calls
     * onLoopFail and stops polling.
     */
    private inner class LoopResultCallback(private val uuid: String, private val listener: WrapBleListener) : ILoopResultCallBack {
        override fun onSuccessResult(successDeviceList: List<DeviceBean>?, limitDeviceList: List<TyDeviceActiveLimitBean>?) {
            val curTime = System.currentTimeMillis()
            if (curTime - mStartTime > timeout) {
                listener.onLoopFail()
                return
            }
            // The limit list is examined only when the success list is null or empty; a success
            // entry also needs a non-empty devId.
            if (!successDeviceList.isNullOrEmpty()) {
                successDeviceList.forEach {
                    if (it.uuid == uuid && !TextUtils.isEmpty(it.devId)) {
                        listener.onLoopSuccess(it.devId)
                        // forEach is inline, so this return leaves onSuccessResult, and no repost
                        // follows.
                        return
                    }
                }
            } else if (!limitDeviceList.isNullOrEmpty()) {
                limitDeviceList.forEach {
                    if (it.uuid == uuid) {
                        listener.onLoopLimitResult(it)
                        return
                    }
                }
            }
            mHandler.postDelayed(mLoopTask!!, delay)
        }
        /**
         * Query failures do not end polling early; they are retried until the timeout passes.
         */
        override fun onFailure(errorCode: String, errorMsg: String) {
            val curTime = System.currentTimeMillis()
            if (curTime - mStartTime > timeout) {
                listener.onLoopFail()
                return
            }
            mHandler.postDelayed(mLoopTask!!, delay)
        }

    }
    /**
     * Resets the start time and posts the first query immediately; every query creates a fresh
     * LoopResultCallback for the same uuid and listener.
     */
    private fun startLoopQueryResult(uuid: String, token: String, listener: WrapBleListener) {
        mStartTime = System.currentTimeMillis()
        // polls the activation result until the device shows up or the timeout passes
        mLoopTask = Runnable {
            TyDeviceActivator.queryDeviceConfigState(token, LoopResultCallback(uuid, listener))
        }
        mHandler.post(mLoopTask!!)
    }

    /**
     * Stops the BLE manager and drops any pending poll.
     */
    fun stopBleWifiConfig(){
        mITyBleWifiActiveManager?.stopActive()
        mLoopTask?.let { mHandler.removeCallbacks(it) }
    }

    /**
     * No-op base listener, so the anonymous listeners above override only the callbacks they
     * handle.
     */
    open class DefaultTyActivatorListener:ITyDeviceActiveListener{
        override fun onFind(devId: String) {
        }

        override fun onBind(devId: String) {
        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
        }

        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
        }

        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
        }

    }
    /**
     * Merges SDK callbacks and polling results into a single success or limit delivery to
     * originListener, posted on mHandler. SDK errors are held back and reported only when polling
     * fails.
     */
    inner class WrapBleListener(val originListener: ITyDeviceActiveListener) : ITyDeviceActiveListener {
        /**
         * Holds the last SDK error, so onLoopFail can report it instead of a generic TIMEOUT
         * error.
         */
        private var errorBean: TyDeviceActiveErrorBean? = null
        /**
         * Stops polling and binds the device to the home. It then routes the cached bean through
         * onActiveSuccess so the isCalled guard applies. A bind error ends in onLoopFail, and a
         * null bean produces no callback.
         */
        fun onLoopSuccess(id: String) {
            mHandler.removeCallbacks(mLoopTask!!)
            TyDeviceActivator.bindDeviceToHome(mHomeId, arrayListOf(id), object : IResultCallBack {
                override fun onSuccess() {
                    val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id)
                    deviceBean ?.run {
                        onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    onLoopFail()
                }

            })
        }

        fun onLoopLimitResult(limitBean: TyDeviceActiveLimitBean) {
            onActiveLimited(limitBean)
        }

        fun onLoopFail() {
            // Reports the stored SDK error, or a new bean carrying the TIMEOUT code; unlike
            // success and limit, the call is made directly rather than posted.
            originListener.onActiveError(errorBean ?: TyDeviceActiveErrorBean().apply {
                setErrCode(TyDeviceActiveErrorCode.TIMEOUT.errorCode)
            })
            mHandler.removeCallbacks(mLoopTask!!)
        }


        /**
         * Makes originListener receive at most one success-or-limit callback, whichever of the SDK
         * and polling paths arrives first.
         */
        private var isCalled = false
        override fun onFind(devId: String) {

        }

        override fun onBind(devId: String) {

        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
            if (!isCalled) {
                isCalled = true
                mHandler.post { originListener.onActiveSuccess(deviceBean) }
            }
            // The pending poll is removed even when a result was already delivered.
            mHandler.removeCallbacks(mLoopTask!!)
        }

        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
            // Not forwarded yet, because polling may still find the device; it is used only if
            // onLoopFail runs.
            this.errorBean = errorBean
        }

        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
            if (!isCalled) {
                isCalled = true
                mHandler.post { originListener.onActiveLimited(limitBean) }
            }
            mHandler.removeCallbacks(mLoopTask!!)
        }
    }
    /**
     * Resets the stop guard and uses CONFIG_TIME_OUT for both duration arguments; every response
     * is forwarded without filtering.
     */
    fun startLightningScan(lightningServerIds: MutableList<String>){
        hasStopLightningScan = false
        L.e("autoscan", "startLightningScan  lightningServerIds=$lightningServerIds")
        val lightningSearcher = TyDeviceActivator.newTyLightningSearchManager()
        lightningSearcher.startSearch(lightningServerIds, CONFIG_TIME_OUT, CONFIG_TIME_OUT, object : IDataResponse<SearchDeviceInfoBean> {
            override fun onResponse(result: SearchDeviceInfoBean) {
                resultSuccess(SCAN_LIGHTNING_DEVICE_SUCCESS, result)
            }
        })
        mLightningSearcher = lightningSearcher
    }

    private fun stopLightningScan(){
        if (!hasStopLightningScan) {
            hasStopLightningScan = true
            mLightningSearcher?.stopSearch()
        }
    }

    /**
     * Stops the three searches only; pairing sessions keep running.
     */
    fun stopAllScan(){
        stopScanLocalDevice()
        stopScanBlueTooth()
        stopLightningScan()
    }

    /**
     * Covers the four Wi-Fi and gateway modes; BLE Wi-Fi and BLE cat1 pairing are stopped only by
     * stopBleWifiConfig.
     */
    fun stopAllConfig(){
        stopConfigEZDevice()
        stopConfigFreePWDDevice()
        stopConfigGatewayRouterDevice()
        stopConfigGWSubDevice()
    }

    /**
     * Clears the companion token for all instances, so the next token-based pairing fetches a new
     * token.
     */
    fun resetWifiToken(){
        mWifiToken = null
    }

    fun resetDevices(tokens:List<String>, devIds: List<String>){
        TyDeviceActivator.resetDevice(tokens, devIds)
    }

    fun removeSubDevice(devId:String){
        TyDeviceActivator.removeSubDevice(devId)
    }

    /**
     * type selects one field of CommonConfigBean. A null config bean produces no callback, and
     * failures use GET_HELP_URL_FAIL.
     */
    fun getWebUrl(type: Int){
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback{
            override fun onError(code: String, error: String) {
                resultError(GET_HELP_URL_FAIL, code, error)
            }

            override fun onSuccess(configBean: CommonConfigBean?) {
                if(configBean != null){
                    val url = when(type){
                        METHOD_URL ->  configBean.method_url
                        WIFI_DEVICE_URL ->   configBean.wifi_device_url
                        SEARCH_FAIL_URL ->   configBean.search_failure_url
                        else -> ""
                    }
                    resultSuccess(GET_WEB_URL_SUCCESS, url)
                }
            }

        })
    }

    fun getHelpUrl(bizCode: String, key: String){
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key, object : IQurryDomainCallback{
            override fun onSuccess(url: String) {
                resultSuccess(GET_HELP_URL_SUCCESS, url)
            }

            override fun onError(code: String, error: String) {
                resultError(GET_HELP_URL_FAIL, code, error)
            }
        })
    }

    /**
     * Returns a new list of home devices for which hasConfigZigbee is true, which is empty when
     * none qualify.
     */
    fun getAllGateWays():List<DeviceBean>{
        val deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
        val gateWays = ArrayList<DeviceBean>()
        for (bean in deviceBeans) {
            if (bean.hasConfigZigbee()) {
                gateWays.add(bean)
            }
        }
        return gateWays
    }

    fun bindNewConfigDevice(id: String){
        TyDeviceActivator.bindDeviceToHome(mHomeId, arrayListOf(id), object : IResultCallBack {
            override fun onSuccess() {
                // Sends whatever getDeviceBean returns for the id after binding, which may be
                // null.
                resultSuccess(BIND_NEW_DEVICE_SUCCESS, TuyaHomeSdk.getDataInstance().getDeviceBean(id))
            }

            override fun onError(errorCode: String, errorMessage: String) {
                resultError(BIND_NEW_DEVICE_FAIL, errorCode, errorMessage)
            }
        })
    }
    /**
     * Ends searches and the four Wi-Fi and gateway modes; the BLE manager and polling loop are not
     * stopped here.
     */
    override fun onDestroy() {
        stopAllScan()
        stopAllConfig()
    }

    /**
     * type is stored as deviceType, for example 1 or 8 from the callers above. A null deviceBean
     * yields an empty bean with default fields.
     */
    fun toDeviceScanConfigBean(deviceBean: DeviceBean?,type: Int, token:String? = null):DeviceScanConfigBean{
        val deviceScanConfigBean = DeviceScanConfigBean()
        deviceBean?.run {
            deviceScanConfigBean.deviceType = type
            deviceScanConfigBean.deviceConfigId = this.uuid
            deviceScanConfigBean.deviceConfigName = this.name
            deviceScanConfigBean.deviceConfigIcon = this.iconUrl
            deviceScanConfigBean.token = token
            deviceScanConfigBean.deviceBean = this

        }
        return deviceScanConfigBean

    }

    /**
     * Stores the limit bean as errorRespBean and sets no token.
     */
    fun toDeviceScanConfigBean(errorBean: TyDeviceActiveLimitBean?, type: Int):DeviceScanConfigBean{
        val deviceScanConfigBean = DeviceScanConfigBean()
        errorBean?.run {
            deviceScanConfigBean.deviceType = type
            deviceScanConfigBean.deviceConfigId = this.uuid
            deviceScanConfigBean.deviceConfigName = this.name
            deviceScanConfigBean.deviceConfigIcon = this.iconUrl
            deviceScanConfigBean.errorRespBean = this
        }
        return deviceScanConfigBean
    }
}
