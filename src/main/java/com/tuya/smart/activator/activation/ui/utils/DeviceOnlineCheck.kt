package com.tuya.smart.activator.activation.ui.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.interior.device.bean.CommunicationEnum
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * Waits for the phone's Bluetooth link to a device: looks at the device every 500 ms until the link is up
 * (onResult(true)) or the time is over (onResult(false)). Runs on the main thread; one wait at a time.
 */
class DeviceOnlineCheck {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun checkoutOnline(timeoutMs: Long, deviceBean: DeviceBean, callback: OnlineCheckCallback) {
        destroy()
        val end = SystemClock.uptimeMillis() + timeoutMs
        val check = object : Runnable {
            override fun run() {
                val online = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.devId)
                    ?.getCommunicationOnline(CommunicationEnum.BLE) == true
                if (online || SystemClock.uptimeMillis() >= end) {
                    task = null
                    callback.onResult(online)
                } else {
                    handler.postDelayed(this, INTERVAL)
                }
            }
        }
        task = check
        handler.post(check)
    }

    /**
     * Stops waiting; the callback is not called.
     */
    fun destroy() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }

    interface OnlineCheckCallback {
        fun onResult(isOnline: Boolean)
    }

    companion object {
        private const val INTERVAL = 500L
    }
}
