package com.norrovel.smarthome.android.demo.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A null context (a fragment no longer attached) shows nothing.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, String msg) {
        showToast(context, msg);
    }
}
