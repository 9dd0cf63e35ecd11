/*
 * Stores values in a Bundle as fastjson JSON strings under a caller-chosen key and reads them
 * back, with single-object and list variants. A save made in onSaveInstanceState is read back by
 * the matching restore call with the same key and type.
 */
package com.tuya.smart.activator.ui.body.util

import android.os.Bundle
import com.alibaba.fastjson.JSON

object KeepInstanceState {
    /**
     * @params bundle使用系统提供的 onSaveInstanceState 回调中的bundle来存储数据
     */
    fun <T> saveInstanceState(bundle: Bundle, instanceStateKey: String, t: T): Boolean {
        val dataString = JSON.toJSONString(t)
        // Returns false and leaves the bundle untouched when serialization yields null or an empty
        // string.
        return if (dataString.isNullOrEmpty()) {
            false
        } else {
            bundle.putString(instanceStateKey, dataString)
            true
        }
    }

    /**
     * @params bundle使用系统提供的 onRestoreInstanceState 回调中的bundle来存储数据
     */
    inline fun <reified T> restoreInstanceState(bundle: Bundle?, instanceStateKey: String): T? {
        // A null bundle or a missing key gives null. The reified T supplies the class fastjson
        // needs to rebuild the object.
        return bundle?.getString(instanceStateKey)?.let { getString ->
            JSON.parseObject(getString, T::class.java)
        }
    }

    /**
     * @params bundle使用系统提供的 onSaveInstanceState 回调中的bundle来存储数据
     */
    fun <T> saveListInstanceState(bundle: Bundle, instanceStateKey: String, t: List<T>): Boolean {
        val dataString = JSON.toJSONString(t)
        return if (dataString.isNullOrEmpty()) {
            false
        } else {
            bundle.putString(instanceStateKey, dataString)
            true
        }
    }

    /**
     * @params bundle使用系统提供的 onRestoreInstanceState 回调中的bundle来存储数据
     */
    inline fun <reified T> restoreListInstanceState(bundle: Bundle?, instanceStateKey: String): List<T>? {
        // parseArray takes the element class, because the list's element type is erased at
        // runtime.
        return bundle?.getString(instanceStateKey)?.let { getString ->
            JSON.parseArray(getString, T::class.java)
        }
    }
}
