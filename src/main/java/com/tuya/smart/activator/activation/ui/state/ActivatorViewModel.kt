/*
 * Runs activation for a list of devices one at a time through ActivatorRepository, posts each
 * outcome to LiveData, and forwards Bluetooth on and off events. startActivator sets isStart,
 * resets currentPosition to 0 and starts the first device. Each success or failure callback
 * advances currentPosition and starts the next device, so the chain moves forward only from
 * repository callbacks. stopActivator clears isStart and stops the device at the current position.
 * registerBlueReceiver and unRegisterReceiver must be called as a pair on the same receiver.
 */
package com.tuya.smart.activator.activation.ui.state

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorBean
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.tuya.smart.activator.activation.ui.data.respository.ActivatorRepository
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.bean.DeviceBean

class ActivatorViewModel(private val repository: ActivatorRepository) : ViewModel() {
    companion object {
        private const val TAG = "ActivatorViewModel"
        /**
         * When a failure carries this code, the chain halts on that device instead of moving on.
         */
        private const val DEVICE_NETWORK_ERROR = 207018
    }

    /**
     * Checked at every step, so once stopActivator has run, a callback that arrives later cannot
     * start the next device.
     */
    private var isStart = false

    private val _activatorList = MutableLiveData<Triple<String, String, List<ActivatorBean>>>()
    val activatorList: LiveData<Triple<String, String, List<ActivatorBean>>> = _activatorList

    //激活结果 null为成功 String为失败错误码
    private val _activatorResult = MutableLiveData<String>()
    val activatorResult: LiveData<String> = _activatorResult

    //设备网络类型不支持
    private val _deviceNetWorkError = MutableLiveData<Int>()
    val deviceNetWorkError: LiveData<Int> = _deviceNetWorkError

    //蓝牙状态改变
    private val _bleStateChange = MutableLiveData<Boolean>()
    val bleStateChange: LiveData<Boolean> = _bleStateChange

    /**
     * Stays -1 until startActivator runs, so stopActivator's range check skips the repository
     * before any start.
     */
    private var currentPosition = -1

    fun postActivatorList(wifiName: String, wifiPwd: String, list: List<ActivatorBean>) {
        _activatorList.postValue(Triple(wifiName, wifiPwd, list))
    }

    /**
     * 开始激活
     * @param wifiName String
     * @param wifiPwd String
     * @param list List<ActivatorBean>
     */
    fun startActivator(wifiName: String, wifiPwd: String, list: List<ActivatorBean>) {
        isStart = true
        currentPosition = 0
        realStartActivator(list, wifiName, wifiPwd)
    }

    /**
     * 开始激活
     * @param list List<ActivatorBean>
     * @param ssid String
     * @param pwd String
     * @param timeout Long
     */
    private fun realStartActivator(
        list: List<ActivatorBean>,
        ssid: String,
        pwd: String,
        timeout: Long = 60000L,
    ) {
        // Example with three devices: device 0 succeeds and the position becomes 1, device 1 fails
        // with another code and it becomes 2, and device 2 succeeds and it becomes 3, so the check
        // below returns.
        if (!isStart) return
        if (currentPosition >= list.size) return
        val activatorBean = list[currentPosition]
        // The same list, ssid, pwd and timeout are passed down each recursive step, so every
        // device uses the same Wi-Fi settings and the 60000 ms default.
        repository.startActivator(activatorBean.getDeviceBean(), ssid, pwd, timeout, {
            //success
            activatorBean.setActivatorState(ActivatorStateEnum.COMPLETE)
            // A null value marks success for observers, while failures post the code as text.
            _activatorResult.postValue(null)
            L.i(TAG, "success $activatorBean position=$currentPosition")
            currentPosition += 1
            realStartActivator(list, ssid, pwd, timeout)
        }, { code, msg ->
            // fail
            activatorBean.setActivatorState(ActivatorStateEnum.FAIL)
            _activatorResult.postValue(code.toString())
            L.i(TAG, "fail $msg $code position=$currentPosition")
            // The position is not advanced here, so stopActivator still targets the device that
            // failed.
            if (DEVICE_NETWORK_ERROR == code) { //设备网络类型不支持
                _deviceNetWorkError.postValue(code)
            } else {
                currentPosition += 1
                realStartActivator(list, ssid, pwd, timeout)
            }
        })
    }

    /**
     * 停止激活
     * @param list List<ActivatorBean>
     */
    fun stopActivator(list: List<ActivatorBean>) {
        isStart = false
        // The range check covers both -1 and a position past the end after the last device.
        if (currentPosition in 0 until list.size) {
            val activatorBean = list[currentPosition]
            repository.stopActivator(activatorBean.getDeviceBean())
        }
    }

    /**
     * 是否在线
     * @param deviceBean DeviceBean
     * @return Boolean
     */
    fun isDeviceOnline(deviceBean: DeviceBean): Boolean {
        return repository.isDeviceOnline(deviceBean)
    }

    /**
     * 注册监听广播
     * @param context Context
     */
    fun registerBlueReceiver(context: Context) {
        context.registerReceiver(mBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * 反注册广播
     * @param context Context
     */
    fun unRegisterReceiver(context: Context) {
        context.unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * BroadcastReceiver
     * BluetoothAdapter#ACTION_STATE_CHANGED
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent?) {
            if (intent == null || intent.action == null) return
            if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return

            // The default 0 matches neither STATE_OFF nor STATE_ON, so an intent without the extra
            // is ignored.
            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                0
            )
            // Transitional states such as turning on or off are skipped, and only the final states
            // are posted.
            if (state == BluetoothAdapter.STATE_OFF
                || state == BluetoothAdapter.STATE_ON
            ) {
                //1.关闭
                //2.打开
                _bleStateChange.postValue(state == BluetoothAdapter.STATE_OFF)
            }
        }
    }
}
