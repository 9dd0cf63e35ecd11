package com.tuya.smart.activator.ui.body.api

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Entry of the pairing UI module: its pages register while they are open, and close() finishes them all.
 */
object ActivatorUiBody {
    private val pages = mutableListOf<WeakReference<Activity>>()

    fun register(page: Activity) {
        pages.add(WeakReference(page))
    }

    fun unregister(page: Activity) {
        pages.removeAll { it.get() == null || it.get() === page }
    }

    @JvmStatic
    fun close() {
        val open = pages.mapNotNull { it.get() }
        pages.clear()
        open.forEach { it.finish() }
    }
}
