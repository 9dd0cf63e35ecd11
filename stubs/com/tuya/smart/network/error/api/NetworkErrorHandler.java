// Stand-in for the vendor network-error helper: shows the cloud's message (or its code) as a toast.
package com.tuya.smart.network.error.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class NetworkErrorHandler {
    public static void showErrorTip(Context context, String code, String msg) {
        Toast.makeText(context, TextUtils.isEmpty(msg) ? code : msg, Toast.LENGTH_SHORT).show();
    }
}
