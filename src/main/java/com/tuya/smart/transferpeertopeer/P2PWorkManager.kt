/*
 * Runs one peer-to-peer session to a device as a process-wide singleton: it sets up the SDK,
 * fetches session credentials, connects, watches the link and streams files over it. connectDevice
 * starts two things together. getATopInit asks the backend for a credential and hands its
 * p2pConfig JSON to gotoConnect, which runs the blocking connect on a new thread and stores the
 * returned handle in mConnectCode on the main thread. checkActiveLoop polls activeCheck and calls
 * reconnect when the link is down and no attempt is pending. Every transfer, check and disconnect
 * call goes through mConnectCode, which is -1 until a connect succeeds and again after each
 * reconnect.
 */
package com.tuya.smart.transferpeertopeer

import com.alibaba.fastjson.JSONObject
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.camera.sdk.api.ITuyaP2pPlugin
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ipc.panel.api.IIpcDiffPlugin
import com.tuya.smart.p2p.api.ITuyaP2P
import com.tuya.smart.transferpeertopeer.business.P2PBusiness
import com.tuya.smart.transferpeertopeer.callback.P2PCallback
import com.tuya.smart.transferpeertopeer.callback.P2PConnectCallBack
import com.tuya.smart.transferpeertopeer.file.FileAccessI
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * P2PWorkManager
 *
 * <p>
 * for connect,disconnect,send and receive data
 * <br> </p>
 */
object P2PWorkManager {

    private val TAG = "P2PWorkManager"
    /**
     * Interval in milliseconds between checks after the loop's first tick.
     */
    private val PERIOD = 500L
    /**
     * Delay in milliseconds before the first check, applied each time the loop is started,
     * including after every reconnect.
     */
    private val DELAY = 5000L
    /**
     * Default timeout passed to connect, send and receive calls.
     */
    private val mTimeout = 10000
    /**
     * Set by initSDK; while it is null the calls below either do nothing or return a failure value
     * (-1, false or an empty string).
     */
    private var manager: ITuyaP2P? = null

    /**
     * Handle returned by connect; a negative value means no connection, and activeCheck then
     * returns false without asking the SDK.
     */
    private var mConnectCode = -1
    /**
     * Read before every frame in dispatchData; setting it false cancels a running transfer, and it
     * stays false until it is set true again.
     */
    private var uploadStatus = true
    /**
     * Pending blocking connect; reconnect and destroy dispose it.
     */
    private var mP2PConnectSubscribe: Disposable? = null
    /**
     * Current check loop; each reconnect disposes it and starts a new one.
     */
    private var checkActiveLoopSubscribe: Disposable? = null
    /**
     * True while a credential request or connect call is pending. The check loop does not
     * reconnect while it is set.
     */
    @Volatile
    private var mConnecting = false

    /**
     * Needed by gotoConnect and connectBreak, which both stop early when it is empty.
     */
    private var mTraceId = ""
    private var mDevId = ""
    private var mConnectListener: P2PConnectCallBack? = null
    private var mListener: P2PCallback? = null
    /**
     * Created on the first credential request.
     */
    private val mBusiness: P2PBusiness by lazy { P2PBusiness() }

    fun setP2PConnectCallBack(listener: P2PConnectCallBack?) {
        this.mConnectListener = listener
    }

    fun setP2PCallBack(listener: P2PCallback?) {
        this.mListener = listener
    }

    fun setUploadStatus(status: Boolean) {
        this.uploadStatus = status
    }

    /**
     * An empty uid is ignored. A failure to look up or initialise the plugin is only logged, which
     * leaves manager null, so later calls return failure values.
     */
    fun initSDK(uid: String) {
        if (uid.isEmpty()) {
            return
        }

        L.v(TAG, "P2PWorkManager -onCreate -uid:$uid")

        try { // 初始化
            manager = PluginManager.service(ITuyaP2pPlugin::class.java)
                ?.getP2P()
            L.v(TAG, "initSDK -init:" + manager?.init(uid))
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(TAG, "initSDK -Exception:$e")
        }
    }

    fun connectDevice(devId: String) {
        L.v(TAG, "P2PWorkManager -onCreate -devId:$devId")
        mDevId = devId
        val iIpcDiffPlugin = PluginManager.service(IIpcDiffPlugin::class.java)
        // Falls back to the trace id "sdk" when the IPC plugin service is not available.
        mTraceId = if (iIpcDiffPlugin != null) iIpcDiffPlugin.getClientTraceId(mDevId) else "sdk"

        // The credential request is asynchronous, so the loop starts before any connection exists.
        // If no valid code is set after 5000 ms and no attempt is pending, it calls reconnect.
        getATopInit() //获取连接凭证
        checkActiveLoop() //检测连接状态
    }

    // 检测连接状态
    private fun checkActiveLoop() {
        // First tick comes after 5000 ms, then one every 500 ms, handled on the main thread.
        // Example: a connect fails and mConnecting clears, so the next tick finds activeCheck
        // false and calls reconnect. That disposes this loop from inside its own tick and starts a
        // fresh loop, which waits 5000 ms again.
        checkActiveLoopSubscribe = Observable.interval(DELAY, PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                // 连接不可用时重新连接
                if (!mConnecting && !activeCheck()) {
                    reconnect()
                }
            })
    }

    /**
     * Clears the handle first so that activeCheck and the send paths stop using the dead
     * connection. It then cancels any pending connect and the old loop, and restarts the
     * credential request and the loop in the same order as connectDevice.
     */
    internal fun reconnect() {
        mConnectCode = -1
        mP2PConnectSubscribe?.dispose()
        checkActiveLoopSubscribe?.dispose()

        getATopInit() //获取连接凭证
        checkActiveLoop() //检测连接状态
    }

    // 获取连接凭证
    private fun getATopInit() {
        // Without a device id nothing is requested, and mConnecting keeps its current value.
        if (mDevId.isEmpty()) {
            return
        }

        // Set before the request so the check loop does not reconnect while credentials or the
        // connect are pending; every failure path below clears it again so the loop can retry.
        mConnecting = true
        mBusiness.requestP2PSessionInit(mDevId, object : Business.ResultListener<JSONObject> {
            override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, apiName: String?) {
                mConnecting = false
                // The api name is reported as the failure reason when one is given.
                mConnectListener?.failure(apiName ?:"get token failure")
                L.e(TAG, "getATopInit -onFailure -jsonObject:$jsonObject, -s:$apiName")
            }

            override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: JSONObject?, apiName: String?) {
                L.v(TAG, "getATopInit -onSuccess -jsonObject:$jsonObject,-s:$apiName")
                // A null response body counts as a failure.
                jsonObject?: run{
                    mConnecting = false
                    mConnectListener?.failure("get token json failure")
                    return
                }
                try {
                    // The p2pConfig object is turned back into a JSON string and used as the
                    // connect token; if it is missing or malformed, the exception is caught below
                    // and reported as a failure.
                    val p2pConfig = jsonObject.getJSONObject("p2pConfig")
                    val token: String = p2pConfig.toJSONString()
                    gotoConnect(token)
                } catch (e: Exception) {
                    mConnecting = false
                    mConnectListener?.failure(e.toString())
                }
            }
        })
    }

    /**
     * 发起连接
     */
    internal fun gotoConnect(token: String?) {
        // Returns without calling the listener but clears mConnecting, so the check loop can try
        // again on a later tick.
        if (mDevId.isEmpty()) {
            mConnecting = false
            return
        }
        if(mTraceId.isEmpty()){
            mConnecting = false
            return
        }

        // connect blocks, so it runs on a new thread; the handle is stored on the main thread, the
        // same thread on which the check loop reads it.
        mP2PConnectSubscribe = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            //方法连接阻塞
            emitter.onNext(connect(mDevId, token ?: "", mTraceId))
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { integer ->
                //接受来自connect方法的返回值
                L.v(TAG, "gotoConnect - subscribe -mConnectCode:$integer")
                mConnectCode = integer
                mConnecting = false
                // Zero counts as a valid handle.
                if (mConnectCode >= 0) {
                    mConnectListener?.success()
                } else {
                    mConnectListener?.failure("connect failure")
                }
            })
    }


    /***
     * p2p 连接
     *
     * @param remoteId: 设备 id
     * @param token: 连接凭证
     * @param traceId: 追踪 id
     * @param lanMode: 默认为 0
     * @param timeout: 超时时间, 默认为 10000
     * @return: 小于0则发起连接失败
     */
    private fun connect(remoteId: String, token: String, traceId: String, lanMode: Int = 0, timeout: Int = mTimeout): Int {
        // A null manager yields -1, which callers treat as failure.
        return manager?.connect(remoteId, token, traceId, lanMode, timeout) ?: -1
    }

    /***
     * 中断连接
     */
    fun connectBreak(): Boolean {
        // Uses only the trace id and not a handle, so it can be called before any connect has
        // returned.
        if(mTraceId.isEmpty()){
            return false
        }
        return (manager?.connectBreak(mTraceId) ?:-1) >= 0
    }

    /***
     * 断开连接
     */
    fun disConnect(): Boolean {
        // Only an active handle is passed to the SDK; otherwise false is returned without any SDK
        // call.
        if (!activeCheck()) {
            return false
        }
        return (manager?.disConnect(mConnectCode) ?: -1) >= 0
    }

    /**
     * 接收数据
     */
    fun receiveData(channel: Int, data: ByteArray, timeout: Int = mTimeout) {
        if (!activeCheck()) {
            return
        }
        // Reads into the caller's array, up to its full size; the SDK result is not passed back.
        manager?.recvData(mConnectCode, channel, data, data.size, timeout)
    }

    /**
     * Synchronized so two transfers through this object cannot interleave frames. It blocks the
     * calling thread until the file is sent, cancelled or fails, and ends with onFinish, cancel or
     * onError.
     */
    @Synchronized
    fun dispatchData(channel: Int, file: File) {
        if (!activeCheck()) {
            mListener?.onError(Exception("it is not connect"))
            L.e(TAG, "dispatchData -activeCheck -onError")
            return
        }

        if (!file.exists()) {
            mListener?.onError(Exception("file is not exists"))
            L.e(TAG, "dispatchData -file.exists -onError")
            return
        }

        try {
            val time = System.currentTimeMillis()
            // The extension is the text after the last dot in the path, e.g. "mp4" for
            // "/a/clip.mp4".
            val fileDispatch = FileAccessI(
                file,
                time,
                file.path.substring(file.path.lastIndexOf(".") + 1)
            )

            // An empty file skips the loop and reports onFinish straight away.
            val fileLength = fileDispatch.getFileLength()
            var hasPosition: Long = 0
            while (hasPosition < fileLength) {
                if (!uploadStatus) {
                    mListener?.cancel()
                    return
                } //用户取消发送文件
                val fileFrame: FileAccessI.Detail = fileDispatch.getContent(hasPosition)
                hasPosition += fileFrame.length

                val frameBuf = fileFrame.buffer
                // The final frame is copied into an array of exactly fileFrame.length bytes, so
                // only the file's remaining bytes are sent; earlier frames send the whole buffer.
                val result: Boolean = if (hasPosition >= fileLength) {
                    val lastFrameBuf = ByteArray(fileFrame.length)
                    System.arraycopy(frameBuf, 0, lastFrameBuf, 0, lastFrameBuf.size)
                    sendData(channel, lastFrameBuf)
                } else {
                    sendData(channel, frameBuf)
                }

                // Any send failure, including one from a dropped connection, ends the transfer in
                // the catch with onError.
                if(!result) { throw Exception("sendData failure") }

                // Percent sent, truncated to an integer: a 2500-byte file read in 1000-byte frames
                // reports 40, 80 and then 100.
                val progress = ((hasPosition * 1.0f / fileLength * 1.0f) * 100).toInt()
                mListener?.onProgress(progress)
            }

            mListener?.onFinish()
        } catch (e: Exception) {
            e.printStackTrace()
            mListener?.onError(e)
            L.e(TAG, "dispatchData catch -onError:$e")
        }
    }

    // 发送数据
    private fun sendData(channel: Int, data: ByteArray, timeout: Int = mTimeout): Boolean {
        if (!activeCheck()) {
            return false
        }
        // A non-negative SDK result means success.
        return (manager?.sendData(mConnectCode, channel, data, data.size, timeout) ?:-1) >= 0
    }

    // 设置信号【此处无需调用】
    @Deprecated("底层封装层已调用，此处无需调用")
    private fun setSignaling(msg: String, msgLength: Int): Int? {
        return manager?.setSignaling(msg, msgLength)
    }

    // 设置设备在线
    fun setRemoteOnline() {
        if(mDevId.isEmpty()){
            return
        }
        manager?.setRemoteOnline(mDevId)
    }

    // 检查连接
    fun activeCheck(): Boolean {
        if (mConnectCode < 0) {
            return false
        }
        return (manager?.activeCheck(mConnectCode) ?: -1) >= 0
    }

    // 版本号
    fun getVersion(): String {
        return manager?.getVersion() ?: ""
    }


    /**
     * Disposes both subscriptions first so that neither the check loop nor a connect that finishes
     * late can start or store a session during teardown. It then disconnects an active handle and
     * breaks the connection by trace id.
     */
    fun destroy() {
        L.v(TAG, "P2PWorkManager -destroy")
        mP2PConnectSubscribe?.dispose()
        checkActiveLoopSubscribe?.dispose()
        if (activeCheck()) { disConnect() }
        connectBreak()
    }

    /**
     * Releases the SDK instance obtained in initSDK.
     */
    fun deInit() {
        manager?.deInit()
    }

}
