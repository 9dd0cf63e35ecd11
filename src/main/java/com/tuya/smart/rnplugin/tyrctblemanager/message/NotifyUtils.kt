/*
 * Checks and requests the app's notification-listener access, and reports which message sources
 * this phone can supply as AppPackage type codes. The grant check parses the secure setting that
 * lists enabled listeners. The settings opener tries the standard action, then an explicit
 * Settings component. The support list combines the telephony feature, installed SMS apps and
 * installed AppPackage packages.
 */
package com.tuya.smart.rnplugin.tyrctblemanager.message

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object NotifyUtils {

    private val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"

    @JvmStatic
    fun isNotificationGranted(context: Context): Boolean {
        val pkgName = context.packageName
        // The setting holds flattened component names joined by colons, e.g. a/.X:b/.Y. A null or
        // empty value means no listener is enabled and yields false.
        val flat = Settings.Secure.getString(context.contentResolver, ENABLED_NOTIFICATION_LISTENERS)
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":".toRegex())
                .toTypedArray()
            for (name in names) {
                // Entries that do not parse give null and are skipped. A match on the package
                // alone counts, whatever the class.
                val cn = ComponentName.unflattenFromString(name)
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun openNotificationSettingPage(
        context: Activity,
        requestCode: Int
    ): Boolean {
        try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            context.startActivityForResult(intent, requestCode)
            return true
        } catch (e: Exception) {
            // Used when the standard action cannot be started: it targets the Settings activity
            // directly and asks it to show the notification access fragment.
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val cn =
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                    )
                intent.component = cn
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings")
                context.startActivityForResult(intent, requestCode)
                return true
            } catch (e1: Exception) {
                return false
            }

        }

    }

    @JvmStatic
    fun getLocalSupportAppList(context: Context): List<Int?> {
        val supportApp = ArrayList<Int?>()
        try {
            val packageManager = context.packageManager
            //手机
            val telephony = packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ?: false
            if (telephony) {
                supportApp.add(AppPackage.PHONE.type)
            }
            // A null package list ends the method with an empty list, dropping PHONE even if it
            // was added.
            val installedPackages = packageManager?.getInstalledPackages(0)?.map { it.packageName?:"" }?.toList()
                ?: return emptyList()
            //短信
            val mmsPackageSupport = getMMSPackage().any {
                installedPackages.contains(it)
            }
            if (mmsPackageSupport) {
                supportApp.add(AppPackage.MMS.type)
            }
            // QQ and QQ_TIM both have type 3, so with both apps installed, 3 is added twice.
            AppPackage.values().forEach {
                if (installedPackages.contains(it.packageName)) {
                    supportApp.add(it.type)
                }
            }
            // Order has no installed package and is reported last whenever the lookups above
            // succeed.
            supportApp.add(AppPackage.Order.type)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return supportApp
    }

    private fun getMMSPackage(): ArrayList<String> {
        return arrayListOf("com.android.mms", "com.oneplus.mms", "com.samsung.android.messaging", "com.android.mms.service")
    }
}
