/*
 * Shows a notice dialog built from a layout, optionally replacing its text, and closes it on its
 * own after the given number of milliseconds.
 */
package com.tuya.smart.activator.ui.body.util

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.tuya.smart.activator.ui.body.R

/**
 * 打开弹窗,option
 * @param context
 * @param text
 * @param time
 */
fun showUserNoticeDialog(context: Context, text: String, time: Long) {
    var userNoticeDialog = Dialog(context, R.style.loadingDialog_Loading_NoDimAmount)
    //获得dialog的view:
    var mDialogView = LayoutInflater.from(context).inflate(
            R.layout.activator_user_notice_layout, null)

    var tv_userNotice = mDialogView.findViewById<TextView>(R.id.tv_user_notice_content) as TextView
    // An empty text keeps whatever text the layout already holds.
    if (!TextUtils.isEmpty(text)) {
        tv_userNotice.text = text
    }
    userNoticeDialog.setContentView(mDialogView)
    userNoticeDialog.setCanceledOnTouchOutside(false)
    userNoticeDialog.show()
    // Handler() binds to the calling thread's Looper, so this must run on a thread with one, such
    // as the main thread. The isShowing check skips dismissing a dialog that is already closed.
    Handler().postDelayed(object : Runnable {
        override fun run() {
            if (userNoticeDialog.isShowing()) {
                userNoticeDialog.dismiss()
            }
        }
    }, time)
}
